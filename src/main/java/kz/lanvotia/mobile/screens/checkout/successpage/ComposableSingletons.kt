package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import kz.lanvotia.auth.ui.loginbottomsheet.LoginCustomHeader
import kz.lanvotia.mobile.R

// Login prompt telling the user that the wishlist requires authorization
internal val successPageLambda = composableLambdaInstance(-1208895123, false, @Composable {
    // Header only; the login sheet shows this header while the user is not authorized, and it
    // takes the title from the wishlist-authorization string resource.
    LoginCustomHeader(textRes = R.string.authorization_required_for_wishlist)
})
