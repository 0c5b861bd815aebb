/*
 * Shows a fixed OTP phone helper text in a column padded 16 dp horizontally, top-arranged and
 * start-aligned.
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

@Suppress("ktlint")
internal class AddToCompareListHelperContent(private val text: String) {

    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // This is ColumnScope's align, so only this text is centred horizontally and the
            // column's Start alignment is overridden for it alone.
            otpPhoneHelperText(modifier = Modifier.align(Alignment.CenterHorizontally), text)
        }
    }
}
