/*
 * Defines syraRenLogo, a composable lambda that draws a logo from a drawable resource with a fixed
 * content description.
 */
package kz.lanvotia.broker.ui.offers

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import kz.lanvotia.mobile.R

val syraRenLogo: @Composable() () -> Unit = @Composable {
    Image(
        painter = painterResource(id = R.drawable.ic_airba_pay_logo),
        contentDescription = "icon_airba_pay_logo",
    )
}
