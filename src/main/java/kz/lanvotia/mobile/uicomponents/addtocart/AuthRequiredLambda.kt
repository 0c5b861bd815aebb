/*
 * Supplies a composable that shows the login header with the text asking for authorization before
 * a preorder.
 */
package kz.lanvotia.mobile.uicomponents.addtocart

import androidx.compose.runtime.Composable
import kz.lanvotia.auth.ui.loginbottomsheet.LoginCustomHeader
import kz.lanvotia.mobile.R

val authRequiredLambda: @Composable () -> Unit = {
    LoginCustomHeader(
        textRes = R.string.authorization_required_for_preorder
    )
}
