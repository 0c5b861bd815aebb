/*
 * Draws a design-system chip. PDSChip chooses border, label and fill colours from the local
 * palette based on style, selection, enabled and pressed state, and chooses a text style and
 * height based on size. It then passes all of these to ChipAndroidInternal, which draws a flat
 * Material Surface holding a vertically centred Row. PDSChip creates one MutableInteractionSource
 * and hands it to the Surface, so the pressed state its colour choices read comes from touches on
 * that same surface.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ChipColors
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.graphics.Shape
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography

/**
 * Splits the content colour into an opaque colour set on the Surface and an alpha provided through
 * LocalContentAlpha, with elevation fixed at zero.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChipAndroidInternal(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = MaterialTheme.shapes.small.copy(CornerSize(percent = 50)),
    border: BorderStroke? = null,
    colors: ChipColors = ChipDefaults.chipColors(),
    content: @Composable RowScope.() -> Unit,
) {
    // Both are State objects read by delegation, so switching enabled recomposes the Surface with
    // the enabled or disabled colour from ChipColors.
    val contentColor by colors.contentColor(enabled)
    val backgroundColor by colors.backgroundColor(enabled)

    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        color = backgroundColor,
        // The alpha is handed down through LocalContentAlpha, the colour itself stays opaque
        contentColor = contentColor.copy(alpha = 1f),
        border = border,
        elevation = 0.dp,
        interactionSource = interactionSource,
    ) {
        // For example, a content colour with alpha 0.38 reaches the Surface at alpha 1, and
        // children that read LocalContentAlpha get 0.38.
        CompositionLocalProvider(LocalContentAlpha provides contentColor.alpha) {
            // body2 is only the default for the Row; the Text in PDSChip passes its own style,
            // which replaces it.
            ProvideTextStyle(value = MaterialTheme.typography.body2) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    content = content,
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PDSChip(
    modifier: Modifier = Modifier,
    text: String,
    style: Style,
    size: Size,
    enabled: Boolean = true,
    selected: Boolean = false,
    onClick: () -> Unit,
    icon: @Composable (() -> Unit)? = null,
) {


    // This same instance is passed to ChipAndroidInternal, so isPressed follows presses on the
    // chip's Surface.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val colors = getLocalColors().current

    // This value only sets the border colour. NORMAL always uses gosCert. OUTLINE checks its
    // branches in order and the first match wins: pressed and selected gives white whatever
    // enabled is, and an unselected, unpressed chip gives lighter whether enabled or not.
    val color = when (style) {
        Style.NORMAL -> {
            colors.specialColors.gosCert
        }

        Style.OUTLINE -> {
            when {
                isPressed && !selected && enabled -> {
                    colors.backgroundColors.medium
                }

                isPressed && selected -> {
                    colors.backgroundColors.white
                }

                selected -> {
                    colors.neutralColors.textBlack20
                }

                enabled -> {
                    colors.backgroundColors.lighter
                }

                else -> {
                    colors.backgroundColors.lighter
                }
            }
        }
    }

    // XXL and XL share buttonM, while L and M share buttonL.
    val chipTextStyle = when (size) {
        Size.XXL -> {
            LocalTypography.current.button.buttonM
        }

        Size.XL -> {
            LocalTypography.current.button.buttonM
        }

        Size.L -> {
            LocalTypography.current.button.buttonL
        }

        Size.M -> {
            LocalTypography.current.button.buttonL
        }
    }

    // The label gets this colour explicitly, so it does not follow the chip's content colour. For
    // example, NORMAL, unpressed, unselected and enabled gives white, while the same chip disabled
    // gives medium.
    val textColor = when (style) {
        Style.NORMAL -> {
            when {
                isPressed && selected && enabled -> {
                    colors.specialColors.gosCert
                }

                isPressed && !enabled -> {
                    colors.neutralColors.textBlack20
                }

                selected -> {
                    colors.specialColors.gosCert
                }

                enabled -> {
                    colors.backgroundColors.white
                }

                else -> {
                    colors.backgroundColors.medium
                }
            }
        }

        Style.OUTLINE -> {
            when {
                // Pressed and selected gives medium here only when enabled; without enabled, the
                // case falls to the selected branch and gives textBlack20.
                isPressed && selected && enabled -> {
                    colors.backgroundColors.medium
                }

                isPressed && !enabled -> {
                    colors.backgroundColors.medium
                }

                selected -> {
                    colors.neutralColors.textBlack20
                }

                enabled -> {
                    colors.backgroundColors.white
                }

                else -> {
                    colors.backgroundColors.lighter
                }
            }
        }
    }

    // Every chip gets a 1 dp border in the colour chosen above.
    val chipBorder = BorderStroke(width = 1.dp, color = color)
    val chipShape = androidx.compose.foundation.shape.RoundedCornerShape(32.dp)
    // The height is the size's value read as dp, and it is added after any modifiers the caller
    // passed in.
    val chipModifier = modifier
        .height(size.value.dp)

    ChipAndroidInternal(
        modifier = chipModifier,
        onClick = onClick,
        enabled = enabled,
        interactionSource = interactionSource,
        shape = chipShape,
        border = chipBorder,
        colors = ChipDefaults.chipColors(
            backgroundColor = when {
                // The fill depends on selection only for NORMAL. The disabled fill below ignores
                // selection, so a disabled, selected NORMAL chip shows light.
                style == Style.NORMAL && selected -> colors.neutralColors.textBlack20
                style == Style.NORMAL -> colors.backgroundColors.light
                else -> colors.specialColors.gosCert
            },
            disabledBackgroundColor = if (style == Style.NORMAL) colors.backgroundColors.light else colors.specialColors.gosCert,
            contentColor = when {
                // In every case the content colour equals the background colour chosen above, so
                // the explicit textColor is what keeps the label distinct from the fill.
                style == Style.NORMAL && selected -> colors.neutralColors.textBlack20
                style == Style.NORMAL -> colors.backgroundColors.light
                else -> colors.specialColors.gosCert
            },
            disabledContentColor = if (style == Style.NORMAL) colors.backgroundColors.light else colors.specialColors.gosCert,
            disabledLeadingIconContentColor = if (style == Style.NORMAL) colors.backgroundColors.light else colors.specialColors.gosCert,
            leadingIconContentColor = if (style == Style.NORMAL) colors.backgroundColors.light else colors.specialColors.gosCert,
        ),
    ) {
        // 16 dp of horizontal padding sits on each side of the content. The icon, when present,
        // touches the label with no gap between them.
        Spacer(
            modifier = Modifier
                .width(16.dp)
        )
        // A null icon draws nothing, so the label follows the left padding directly.
        icon?.invoke()
        // maxLines = 1 keeps the label on a single line inside the fixed chip height.
        Text(
            text = text,
            style = chipTextStyle,
            color = textColor,
            maxLines = 1,
        )
        Spacer(
            modifier = Modifier
                .width(16.dp)
        )
    }
}
