package kz.lanvotia.mobile.pixeldesignsystem.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import colors.PDSColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.buttonScheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.disabledScheme
import org.junit.Assert.assertEquals
import org.junit.Test

/** The roles that screens read for text, against the surfaces they are drawn on, in the light and the dark palette. */
class PaletteContrastTest {

    @Test
    fun theTextRolesReadOnTheSurfaceRolesInBothPalettes() {
        val low = listOf(LocalColorsSecond(), LocalColorsFirst()).flatMap { p -> lowPairs(p) }
        assertEquals("text against surface below 4.5:1", emptyList<String>(), low)
    }

    @Test
    fun theButtonsLabelsReadOnTheirFillsInBothPalettes() {
        val low = listOf(LocalColorsSecond(), LocalColorsFirst()).flatMap { p ->
            val styles = listOf(ButtonStyle.ACCENT, ButtonStyle.SECONDARY, ButtonStyle.TERTIARY, ButtonStyle.GHOST, ButtonStyle.CRITICAL)
            (styles.map { "$it" to buttonScheme(it, p) } + ("disabled" to disabledScheme(p))).flatMap { (style, s) ->
                listOf(s.background, s.pressed).map { it.takeIf { it.alpha > 0f } ?: p.background.primary }
                    .mapNotNull { fill -> contrast(s.content, fill).takeIf { it < 4.5f }?.let { "${p.javaClass.simpleName}: $style %.2f".format(it) } }
            }
        }
        assertEquals("button label against its fill below 4.5:1", emptyList<String>(), low)
    }

    private fun lowPairs(p: PDSColors): List<String> {
        val texts = mapOf(
            "text.primary" to p.text.primary, "text.secondary" to p.text.secondary, "text.tertiary" to p.text.tertiary,
            "accent.price" to p.accent.price, "accent.primary" to p.accent.primary, "link.primary" to p.link.primary,
        )
        val surfaces = mapOf(
            "background.primary" to p.background.primary, "background.secondary" to p.background.secondary,
            "background.surface" to p.background.surface, "surface.card" to p.surface.card, "text.surface" to p.text.surface,
            "background.tone40" to p.background.tone40,
        )
        return texts.flatMap { (text, fg) ->
            surfaces.mapNotNull { (surface, bg) ->
                contrast(fg, bg).takeIf { it < 4.5f }?.let { "${p.javaClass.simpleName}: $text on $surface %.2f".format(it) }
            }
        }
    }

    private fun contrast(a: Color, b: Color): Float =
        listOf(a, b).map { it.luminance() + 0.05f }.let { (x, y) -> maxOf(x, y) / minOf(x, y) }
}
