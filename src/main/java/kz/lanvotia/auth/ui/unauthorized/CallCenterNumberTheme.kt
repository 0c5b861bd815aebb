/*
 * Wraps CallCenterNumberText in PDSTheme, passing the four arguments through unchanged. This way
 * its pdsColors and pdsTypography calls resolve under that theme.
 */
package kz.lanvotia.auth.ui.unauthorized

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/**
 * PDS Theme wrapper для Call Center Number
 */
class CallCenterNumberTheme(
    private val fragment: UnauthorizedFragment,
    private val phoneNumberShort: String,
    private val start: Int,
    private val end: Int
) {

    @Composable
    fun Content() {
        PDSTheme {
            CallCenterNumberText(fragment, phoneNumberShort, start, end).Content()
        }
    }
}
