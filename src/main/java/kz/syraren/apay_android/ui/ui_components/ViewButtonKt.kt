/*
 * Draws a 48dp-high button with 8dp rounded corners and a single centered label inside a
 * ConstraintLayout. By default the text and background colors follow the enabled flag. A click
 * first hides the soft keyboard and then runs the caller's action, and the click handler is off
 * while the button is disabled.
 */
package kz.syraren.apay_android.ui.ui_components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kz.syraren.apay_android.ui.resources.LocalFonts
import theme.AppColors

/**
 * The textColor and backgroundColor defaults read enabled, so enabled = false alone switches to
 * primary-colored text on the disabled background. Explicit colors skip this switch. Passing
 * contentModifier replaces the whole default chain, including its 13dp/10dp padding.
 */
@Composable
fun ViewButton(
    text: String,
    enabled: Boolean = true,
    textColor: Color = if (enabled) AppColors.onPrimary.value else AppColors.primary.value,
    backgroundColor: Color = if (enabled) AppColors.primary.value else AppColors.disabled,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = 13.dp,
            top = 10.dp,
            end = 13.dp,
            bottom = 10.dp,
        ),
    allCaps: Boolean = false,
    textStyle: TextStyle = LocalFonts.current.buttonTextStyle,
) {
    // The keyboard is hidden before onClick runs, so the action sees the soft keyboard already
    // dismissed. The controller can be null, hence the safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The caller's modifier comes first in the chain, and the fixed 48dp height and the click
    // handling are added after it.
    Surface(
        modifier = modifier
            .height(48.dp)
            .clickable(
                enabled = enabled,
                role = Role.Button,
                onClick = {
                    keyboardController?.hide()
                    onClick()
                },
            ),
        shape = RoundedCornerShape(8.dp),
        color = backgroundColor,
        elevation = 0.dp,
    ) {
        ConstraintLayout(
            modifier = contentModifier,
        ) {
            // The label is the only constrained child, so one reference is enough.
            val (
                titleRef,
            ) = createRefs()

            // The test tag uses the raw text, not the uppercased one, so tests look it up by the
            // text as passed in.
            Text(
                text = if (allCaps) text.uppercase() else text,
                color = textColor,
                style = textStyle,
                modifier = Modifier
                    .constrainAs(titleRef) {
                        // The label is linked to both the top and bottom edges, which centers it
                        // vertically. Its start and end are linked with 9dp margins, which centers
                        // it horizontally. With the default 13dp padding, the label's bounds start
                        // 13 + 9 = 22dp in from each side of the button.
                        top.linkTo(parent.top, margin = 0.dp)
                        bottom.linkTo(parent.bottom, margin = 0.dp)
                        start.linkTo(parent.start, margin = 9.dp)
                        end.linkTo(parent.end, margin = 9.dp)
                    }
                    .semantics { testTag = text }
            )
        }
    }
}
