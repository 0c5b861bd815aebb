/*
 * Shows the login sheet's phone helper text inside a column with 16dp of padding on each side.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kz.lanvotia.auth.ui.unauthorized.compose.otpPhoneHelperText

@Composable
internal fun LoginSheetPhoneText(phoneText: String) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Modifier.align overrides the column's Start alignment for this child only, so the text
        // is centred horizontally.
        otpPhoneHelperText(Modifier.align(Alignment.CenterHorizontally), phoneText)
    }
}
