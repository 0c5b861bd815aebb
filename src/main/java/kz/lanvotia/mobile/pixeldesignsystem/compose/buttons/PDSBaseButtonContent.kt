/*
 * Draws a design-system button as two layers in a ConstraintLayout. A Material Button handles the
 * click, enabled state, shape, border and colors, and a Row holds the caller's content.
 * PDSButtonConstraintSet places both by their "button" and "content" layout ids and pins each to
 * all four parent edges. The Button is declared first, so the Row is drawn over it. Elevation is
 * zero in every state.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/**
 * Only ButtonState.Disabled turns the button off. backgroundColor is also passed as the disabled
 * background, so the fill does not change, and only the disabled content color switches to the
 * theme's base background.
 */
@Composable
internal fun PDSBaseButton(
    buttonState: ButtonState,
    style: ButtonStyle?,
    modifier: Modifier,
    backgroundColor: Color,
    contentColor: Color,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    border: BorderStroke?,
    padding: PaddingValues,
    content: @Composable RowScope.() -> Unit,
) {
    ConstraintLayout(
        constraintSet = PDSButtonConstraintSet(),
    ) {
        // The button itself stays empty; the content row is laid over it.
        Button(
            onClick = onClick,
            modifier = modifier.layoutId("button"),
            enabled = buttonState != ButtonState.Disabled,
            interactionSource = interactionSource,
            elevation = ButtonDefaults.elevation(
                0.dp,
                0.dp,
                0.dp,
                0.dp,
                0.dp,
            ),
            shape = when (style) {
                // Int corners are a percent of the shorter side: on a 48 dp tall button, 40 gives
                // 19.2 dp.
                ButtonStyle.Airba -> RoundedCornerShape(40)
                ButtonStyle.SUPER_APP,
                ButtonStyle.SUPER_APP_OUTLINE,
                -> RoundedCornerShape(30)

                else -> RoundedCornerShape(8.dp, 8.dp, 8.dp, 8.dp)
            },
            border = border,
            colors = ButtonDefaults.buttonColors(
                backgroundColor,
                contentColor,
                backgroundColor,
                PDSTheme.colors.backgroundColors.base,
            ),
            content = {},
        )

        // The caller's modifier is reused here, so its size and padding apply to the Row too.
        // Padding after fillMaxWidth insets the content, not the width.
        Row(
            modifier = modifier.layoutId("content").fillMaxWidth()
                .padding(padding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
        }
    }
}
