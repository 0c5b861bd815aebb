/*
 * Shows the phone helper text in the OTP sheet, centred horizontally inside a column with 16 dp
 * side padding.
 */
package kz.lanvotia.cart.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kz.lanvotia.auth.ui.unauthorized.compose.otpPhoneHelperText

internal class EmptyBlockTitleText(private val text: String) {
    @Composable
    fun Content() {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // align is only available in ColumnScope, which is why the helper text sits inside a
            // Column even though it is the only child.
            otpPhoneHelperText(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                phone = text
            )
        }
    }
}
