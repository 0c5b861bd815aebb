/*
 * Holds a composable lambda that draws LoginCustomHeader with the authorize_link string resource.
 */
package kz.lanvotia.mobile.root

import androidx.compose.runtime.Composable
import kz.lanvotia.auth.ui.loginbottomsheet.LoginCustomHeader
import kz.lanvotia.mobile.R

val authorizeLinkLambda: @Composable () -> Unit = {
    LoginCustomHeader(textRes = R.string.authorize_link)
}
