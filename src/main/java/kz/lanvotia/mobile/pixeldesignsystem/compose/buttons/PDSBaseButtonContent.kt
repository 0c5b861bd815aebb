package kz.lanvotia.mobile.pixeldesignsystem.compose.buttons

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import c1.e_2
import f1.j_2
import g1.c0_2
import g1.w_2
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import m1.g_2
import ui.compose.d_2

@Composable
private fun PDSBaseButton(
    buttonState: ButtonState,
    style: ButtonStyle?,
    modifier: Modifier,
    backgroundColor: Long,
    contentColor: Long,
    onClick: () -> Unit,
    interactionSource: j_2,
    border: e_2,
    padding: w_2,
    content: @Composable c0_2.() -> Unit,
) {
    // The Row is declared after the Button, so it draws on top of it; swapping them would hide the
    // content under the button.
    ConstraintLayout(
        constraintSet = PDSButtonConstraintSet(),
    ) {
        // The button itself stays empty; the content row is laid over it.
        Button(
            onClick = onClick,
            modifier = modifier.layoutId("button"),
            enabled = buttonState != ButtonState.Disabled,
            interactionSource = interactionSource,
            elevation = d_2.b(
                0.dp,
                0.dp,
                0.dp,
                0.dp,
                0.dp,
            ),
            shape = when (style) {
                // Airba and super-app styles use a percentage-based shape call, while other styles
                // get fixed 8.dp corners.
                ButtonStyle.Airba -> g_2.a(40)
                ButtonStyle.SUPER_APP,
                ButtonStyle.SUPER_APP_OUTLINE,
                -> g_2.a(30)

                else -> g_2.b(8.dp, 8.dp, 8.dp, 8.dp)
            },
            border = border,
            colors = d_2.a(
                backgroundColor,
                contentColor,
                backgroundColor,
                PDSTheme.colors.skeleton.primary,
            ),
            content = {},
        )

        // The same modifier is applied to both children, so any size or padding in it affects the
        // button and the row alike.
        Row(
            modifier = i_2.q(modifier.layoutId("content"))
                .padding(padding),
            horizontalArrangement = androidx.compose.foundation.layout.d_2.e,
            verticalAlignment = j2.a_2.a_3.k,
        ) {
            // Content runs in the Row's own scope, not the Button's, so it stays outside the
            // button's disabled handling and content colour.
            content()
        }
    }
}
