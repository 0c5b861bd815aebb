/*
 * Holds a composable lambda that renders LoginCustomHeader with the wishlist authorization string
 * resource.
 */
package kz.lanvotia.mobile.screens.searchResult

import androidx.compose.runtime.Composable
import kz.lanvotia.auth.ui.loginbottomsheet.LoginCustomHeader
import kz.lanvotia.mobile.R

/**
 * A top-level value, so callers can pass this header wherever a composable lambda is expected.
 */
val loginCustomHeader: @Composable () -> Unit = {
    LoginCustomHeader(textRes = R.string.authorization_required_for_wishlist)
}
