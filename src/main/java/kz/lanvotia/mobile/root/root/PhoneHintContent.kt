/*
 * Displays the OTP helper text for a phone number, centred inside a horizontally padded column.
 */
package kz.lanvotia.mobile.root.root

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kz.lanvotia.auth.ui.unauthorized.compose.otpPhoneHelperText

@Composable
internal fun PhoneHintContent(phone: String) {
	Column(Modifier.padding(horizontal = 16.dp)) {
		// Alignment comes from the Column scope, so this call has to stay inside the Column.
		otpPhoneHelperText(phone = phone, modifier = Modifier.align(Alignment.CenterHorizontally))
	}
}
