package kz.lanvotia.mobile.screens.cart

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

// Wraps the cart toolbar in the design system theme.
internal class ToolbarThemeLambda(
    private val fragment: CartFragment,
) {
    @Composable
    operator fun invoke() {
        // The toolbar content is drawn inside the theme so it takes the design system's colours
        // and type.
        PDSTheme {
            ToolbarContentLambda(fragment)()
        }
    }
}
