/*
 * Holds what a barcode screen shows and builds two styled labels: the order text with its number
 * in bold, and a countdown text whose time part is bold and tinted. Both builders read string
 * resources, typography and colors, so they run only inside composition.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import kz.lanvotia.mobile.R.string as NetworkConfig
import java.util.Date
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography

@Immutable
data class BarcodeUi(
    val orderNumber: String,
    val barcodeValue: String,
    val expiresAt: Date?,
    val otp: String?,
) {

    /** "Order #…" with the order number in bold. */
    @Composable
    fun getOrderSpannableText(): AnnotatedString {
        val text = stringResource(NetworkConfig.order_with_number, orderNumber)
        // Searches from the end; if the number is not in the text (-1), the text is returned
        // without styling.
        val start = text.lastIndexOf(orderNumber)
        return buildAnnotatedString {
            append(text)
            if (start >= 0) {
                addStyle(LocalTypography.current.bold.m.toSpanStyle(), start, start + orderNumber.length)
            }
        }
    }

    @Composable
    fun getExpireDateText(millis: Long): AnnotatedString {
        // Splits millis into whole hours, minutes and seconds: 3,723,000 ms gives 1, 2 and 3.
        // Hours are not wrapped at 24.
        val hours = millis / (60 * 60 * 1000)
        val minutes = (millis / (60 * 1000)) % 60
        val seconds = (millis / 1000) % 60
        val text = stringResource(
            NetworkConfig.code_get_updated_after,
            hours, minutes, seconds
        )
        return buildAnnotatedString {
            append(text)
            val colonIndex = text.indexOf(":")
            // Bolds from two characters before the first colon to six after it, an 8-character
            // span such as 01:02:03.
            val dateStartIndex = colonIndex - 2
            val dateEndIndex = colonIndex + 3 * 2
            addStyle(
                style = LocalTypography.current.bold.l
                    .copy(color = getLocalColors().current.neutralColors.textBlack20).toSpanStyle(),
                start = dateStartIndex,
                end = dateEndIndex
            )
        }
    }
}
