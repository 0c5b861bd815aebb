/*
 * Holds a sheet's header, content, footer and footer color, and emits them in that order when
 * invoked inside a composable.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

internal class SheetContentBodyLambda(
    private val content: @Composable () -> Unit,
    private val color: Color,
    private val header: @Composable () -> Unit,
    private val footer: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Box(Modifier) {
            header()
        }
        content()
        // Background comes before navigationBarsPadding, so the color also fills the padded area
        // below the footer.
        Box(Modifier.background(color, RectangleShape).navigationBarsPadding()) {
            footer()
        }
    }
}
