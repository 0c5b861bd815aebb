/*
 * Shows a full-screen overlay tinted with ProgressOverlayColor with a centred circular spinner,
 * while an empty back handler keeps back presses from leaving the screen.
 */
package kz.syraren.apay_android.ui.ui_components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import theme.ProgressIndicatorColor
import theme.ProgressOverlayColor

@Composable
fun progressBarView() {
    // Empty handler: back presses are consumed and do nothing while this is composed.
    BackHandler {}

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(ProgressOverlayColor)
            .clickable(enabled = false, onClick = { })
    ) {
        val (topDivider) = createRefs()
        CircularProgressIndicator(
            color = ProgressIndicatorColor,
            modifier = Modifier
                .fillMaxWidth(0.3f)
                .constrainAs(topDivider) {
                    // Linking all four edges to the parent centres the spinner, whose width is 30%
                    // of the layout.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
        )
    }
}
