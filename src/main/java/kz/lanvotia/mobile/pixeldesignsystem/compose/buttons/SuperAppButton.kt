/*
 * Draws a pill-shaped button as an empty Material button with a label row laid over it inside a
 * ConstraintLayout. The Material button handles clicks, enabled state, shape and colors, and the
 * row handles padding and alignment. SuperAppButton picks an interaction source by state, reads
 * its pressed state, chooses a background color from state and press, and passes these to
 * BaseSuperAppButton. The same interaction source goes to the Material button, so the press color
 * follows touches on it.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import interaction.LoadingInteractionSource
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.pixeldesignsystem.compose.utils.recomposeHighlighter

/**
 * Both children get innerModifier, so a height set there applies to the button and the label row
 * alike. The disabled background equals the enabled one, so any disabled look must come from the
 * backgroundColor the caller passes.
 */
@Composable
public fun BaseSuperAppButton(
    onClick: () -> Unit,
    state: ButtonState,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    contentColor: Color,
    border: BorderStroke?,
    interactionSource: MutableInteractionSource,
    innerModifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    val modifierHighlighted = modifier.recomposeHighlighter()
    // Both references are linked to all four parent edges, so the button and the row are centered
    // in the same box and overlap. The row is declared later and so draws on top.
    val constraintSet = ConstraintSet {
        val button = createRefFor("button")
        val content = createRefFor("content")

        constrain(content) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }

        constrain(button) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }

    ConstraintLayout(constraintSet, modifier = modifierHighlighted) {
        // Only Disabled turns the button off. Loading and any other state stay clickable here.
        Button(
            onClick = onClick,
            modifier = innerModifier.layoutId("button"),
            enabled = state != ButtonState.Disabled,
            interactionSource = interactionSource,
            elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
            shape = RoundedCornerShape(40),
            border = border,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor,
                contentColor = contentColor,
                disabledBackgroundColor = backgroundColor,
                disabledContentColor = PDSTheme.colors.backgroundColors.base,
            ),
            content = {},
        )

        // The content is drawn over the button so it keeps its own padding and alignment
        Row(
            modifier = innerModifier
                .layoutId("content")
                .fillMaxWidth()
                .padding(contentPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}

@Composable
public fun SuperAppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    state: ButtonState,
) {
    // The label style is read first so the button height can follow its line height.
    val labelStyle = PDSTheme.typography.bold.l
    // Converting the sp line height to dp applies the current density and font scale.
    val lineHeight = with(LocalDensity.current) { labelStyle.lineHeight.toDp() }

    // While loading, the button uses its own interaction source
    val interactionSource: MutableInteractionSource = if (state == ButtonState.Loading) {
        // Each branch keeps its own remembered source. A change of state swaps which source is
        // used, and the pressed state below follows that swap.
        remember { LoadingInteractionSource() }
    } else {
        remember { MutableInteractionSource() }
    }

    val pressed by interactionSource.collectIsPressedAsState()

    // Disabled is checked before pressed, so a disabled button never shows the pressed yellow. For
    // example, Disabled plus pressed gives buttonDisable.
    val backgroundColor = when {
        state == ButtonState.Disabled -> PDSTheme.colors.backgroundColors.buttonDisable
        pressed -> PDSTheme.colors.secondaryColors.yellowLight
        else -> PDSTheme.colors.secondaryColors.yellowDark
    }

    // Example: with a 24sp line height and font scale 1.5, lineHeight is 36dp, so the height is 40
    // + 36 − 24 = 52dp. At scale 1 it stays 40dp.
    BaseSuperAppButton(
        onClick = onClick,
        state = state,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
        modifier = modifier.recomposeHighlighter(),
        backgroundColor = backgroundColor,
        contentColor = textColor,
        border = null,
        interactionSource = interactionSource,
        // 40dp plus the extra height the label's line takes when the font is scaled
        innerModifier = Modifier.height(40.dp + lineHeight - labelStyle.lineHeight.value.dp),
    ) {
        // The text color is set here directly as well as passed as contentColor.
        PdsText(
            text = text,
            color = textColor,
            style = LocalTypography.current.bold.l,
        )
    }
}
