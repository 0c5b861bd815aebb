package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import app.ui.components.StickerPlp
import kotlinx.collections.immutable.persistentListOf
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StickerHeaderTest {

    @Test
    fun aCardShowsItsFirstStickerUntilTheToggleOpensTheRest() {
        val expanded = mutableListOf<Boolean>()
        val tapped = mutableListOf<String>()
        val stickers = listOf("Sale", "New", "Hit").map {
            StickerPlp(title = it, backgroundColor = "#FFA500", textColor = "#FFFFFF", onClick = { s -> tapped += s.title })
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            PDSTheme { StickerHeader(PaddingValues(), stickers = persistentListOf(*stickers.toTypedArray()), onExpandedChange = { expanded += it }) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("Sale" in Screen.texts(activity))
        assertFalse("Hit" in Screen.texts(activity))

        Screen.click(activity, "+")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Screen.texts(activity).containsAll(listOf("Sale", "New", "Hit", "−")))
        assertEquals(listOf(true), expanded)

        Screen.click(activity, "Hit")
        assertEquals(listOf("Hit"), tapped)
    }
}
