/*
 * Sets a ComposeView's content inside PDSTheme, so callers need not apply the theme themselves.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

fun ComposeView.setPDSContent(content: @Composable () -> Unit) {
    setContent {
        PDSTheme {
            content()
        }
    }
}
