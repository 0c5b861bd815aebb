/*
 * Lays out the OTP helper text for a phone number inside a Column that is padded 16dp on each
 * side.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kz.lanvotia.auth.ui.unauthorized.compose.otpPhoneHelperText

@Composable
internal fun PromoHeaderText(phone: String) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The per-child align modifier overrides the Column's Start alignment, so this text alone
        // is centred horizontally.
        otpPhoneHelperText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            phone = phone,
        )
    }
}
