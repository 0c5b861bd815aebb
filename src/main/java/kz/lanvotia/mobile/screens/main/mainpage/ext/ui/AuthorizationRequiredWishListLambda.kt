/*
 * Holds a composable that renders LoginCustomHeader with the wishlist authorization-required
 * string.
 */
package kz.lanvotia.mobile.screens.main.mainpage.ext.ui

import androidx.compose.runtime.Composable
import kz.lanvotia.auth.ui.loginbottomsheet.LoginCustomHeader
import kz.lanvotia.mobile.R

internal val authorizationRequiredWishListLambda: @Composable () -> Unit = {
    LoginCustomHeader(textRes = R.string.authorization_required_for_wishlist)
}
