package kz.lanvotia.mobile.screens.cart

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar

// Top app bar of the cart screen.
internal class ToolbarContentLambda(
    private val fragment: CartFragment,
) {
    /**
     * Shows the cart title with a back navigation icon; the back arrow pops the fragment's
     * navigation.
     */
    @Composable
    operator fun invoke() {
        fragment.PdsTopAppBar(
            title = stringResource(R.string.cart),
            hasNavigation = true,
        )
    }
}
