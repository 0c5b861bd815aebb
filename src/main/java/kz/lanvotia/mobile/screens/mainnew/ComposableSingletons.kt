/*
 * Defines a stored composable lambda that renders LoginCustomHeader with the wishlist
 * authorization-required text resource.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.runtime.Composable
import kz.lanvotia.auth.ui.loginbottomsheet.LoginCustomHeader
import kz.lanvotia.mobile.R

val loginRequiredContent = @Composable {
    LoginCustomHeader(
        textRes = R.string.authorization_required_for_wishlist
    )

}
