/*
 * Builds the footer with the call center number and the app version. The text is phoneNumberShort
 * cut at start and end. The part before start is plain, and the part from start to end is styled
 * as a link. Clicks are handed to CallCenterNumberClickHandler with the same bounds. Any text
 * after end is not appended.
 */
package kz.lanvotia.auth.ui.unauthorized

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.resources5.StringResIds
import pds.theme.pdsColors
import pds.theme.pdsTypography

/**
 * Контент компонента с номером call center
 */
class CallCenterNumberText(
    private val fragment: UnauthorizedFragment,
    private val phoneNumberShort: String,
    private val start: Int,
    private val end: Int
) {

    @Composable
    fun Content() {
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.size(100.dp))
            // substring throws unless 0 <= start <= end <= phoneNumberShort.length holds. For
            // example, "Call 1234" with start 5 and end 9 renders "Call " plain and "1234" as the
            // link.
            val annotatedString = buildAnnotatedString {
                append(phoneNumberShort.substring(0, start))
                withStyle(
                    pdsTypography().body.medium.toSpanStyle().copy(color = pdsColors().text.link),
                ) {
                    append(phoneNumberShort.substring(start, end))
                }
            }
            ClickableText(
                text = annotatedString,
                style = pdsTypography().caption.medium,
                onClick = CallCenterNumberClickHandler(start, end, fragment)
            )

            Spacer(modifier = Modifier.size(24.dp))
            // The version name comes from the fragment's viewModel.appInfo and is formatted into
            // the version_number string resource.
            val versionName = fragment.viewModel.appInfo.versionName
            Text(
                fragment.getString(StringResIds.version_number, versionName),
                style = pdsTypography().caption.small
            )
            Spacer(modifier = Modifier.size(16.dp))
        }
    }
}
