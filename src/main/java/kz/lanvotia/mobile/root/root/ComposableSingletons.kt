/*
 * A top-level composable lambda that renders the login header with the empty-phone-number text.
 */
package kz.lanvotia.mobile.root.root

import androidx.compose.runtime.Composable
import kz.lanvotia.auth.ui.loginbottomsheet.LoginCustomHeader
import kz.lanvotia.mobile.R

val rootFragmentLambda: @Composable () -> Unit = {
    LoginCustomHeader(textRes = R.string.empty_phone_number)
}
