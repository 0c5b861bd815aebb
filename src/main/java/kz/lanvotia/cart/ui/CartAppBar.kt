/*
 * Draws the cart screen's top app bar on the theme's secondary background, with the fragment's
 * shared toolbar in the right slot.
 */
package kz.lanvotia.cart.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar

internal class CartAppBar(
    private val fragment: CartNewFragment,
    private val badgeCount: State<Int>,
) {
    @Composable
    fun Content() {
        val colors = PDSTheme.colors
        PdsTopAppBar(
            ComposableSingletonsCartNewFragment.lambda1,
            backgroundColor = colors.background.secondary,
            rightIcon = {
                if (badgeCount.value > 0) {
                    // Shown only for a badge count above zero; reading the State here makes this
                    // slot recompose when the count changes.
                    fragment.SharedToolbar()
                }
            },
        )
    }
}
