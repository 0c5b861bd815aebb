/*
 * Composable lambda value showing the login header with text saying authorization is required to
 * react to a review.
 */
package kz.lanvotia.mobile.screens.productDetails.feedback

import androidx.compose.runtime.Composable
import kz.lanvotia.auth.ui.loginbottomsheet.LoginCustomHeader
import kz.lanvotia.mobile.R

val bottomSheetLambda = @Composable {
    LoginCustomHeader(
        textRes = R.string.authorization_required_for_react_review
    )
}
