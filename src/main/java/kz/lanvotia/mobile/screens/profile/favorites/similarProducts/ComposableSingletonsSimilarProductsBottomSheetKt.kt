package kz.lanvotia.mobile.screens.profile.favorites.similarProducts

import androidx.compose.runtime.Composable
import kz.lanvotia.auth.ui.loginbottomsheet.LoginCustomHeader
import kz.lanvotia.mobile.R

/**
 * Keeps the header lambda as a single shared instance instead of building a new one at each use.
 */
object ComposableSingletonsSimilarProductsBottomSheetKt {
    // Header asking the user to log in before using the wishlist
    val loginHeader: @Composable () -> Unit = {
        LoginCustomHeader(textRes = R.string.authorization_required_for_wishlist)
    }
}
