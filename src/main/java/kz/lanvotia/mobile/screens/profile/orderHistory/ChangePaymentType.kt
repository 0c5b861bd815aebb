/*
 * Shows a modal bottom sheet, titled with the change-payment-method string, whose body is a
 * failure message with a single dismiss button. In the message, the call-center number is styled
 * as a link, and tapping the text opens the phone dialer with that number. The dismiss button
 * hides the sheet through the coroutine scope that the outer composable passes down, which by
 * default is remembered by that composable.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetTitle
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import theme.Colors
import theme.Typography

@Composable
fun ChangePaymentTypeBottomSheet(
    sheetState: PdsModalBottomSheetState,
    onConfirmed: suspend () -> Unit,
    paymentType: String,
    scope: CoroutineScope = rememberCoroutineScope()
) {
    PdsModalBottomSheet(
        sheetState = sheetState,
        header = {
            BottomSheetTitle(
                sheetState = sheetState,
                title = stringResource(id = R.string.change_payment_method)
            )
        },
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = PDSTheme.colors.palette().divider
            )

            // The body always renders the failure view, and the same sheet state is shared with it
            // so its button can close this sheet.
            ChangingPaymentMethodFailed(scope, sheetState)
        }
    }
}

@Composable
fun ChangingPaymentMethodFailed(
    scope: CoroutineScope,
    sheetState: PdsModalBottomSheetState
) {
    // Horizontal and top padding are chained here, while the bottom spacing comes from the text
    // and button paddings below.
    val contentModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .padding(top = 16.dp)
    Column(modifier = contentModifier) {
        val context = LocalContext.current

        val callCenter = stringResource(id = R.string.call_center_number)
        val mainString = stringResource(id = R.string.changing_payment_method_invalid)

        val annotatedString = buildAnnotatedString {
            // The base style covers the whole message, and pop closes it so the later addStyle
            // range overrides only the number span.
            pushStyle(SpanStyle(color = Colors.text().body, fontWeight = FontWeight.Medium))
            append(mainString)
            pop()

            // If the call-center text is absent from the message, the text is shown without the
            // link style and annotation.
            val startIndex = mainString.indexOf(callCenter)
            // endIndex is exclusive. For the message "Call 123 now" and the number "123",
            // startIndex is 5 and endIndex is 8, which covers exactly "123".
            val endIndex = startIndex + callCenter.length
            if (startIndex >= 0) {
                addStyle(style = SpanStyle(color = Colors.accent().link, fontWeight = FontWeight.Normal), startIndex, endIndex)
                addStringAnnotation(tag = "callCenter", annotation = callCenter, startIndex, endIndex)
            }
        }

        // The click handler ignores the tapped offset and the annotation, so a tap anywhere on the
        // text dials the call-center number.
        ClickableText(
            text = annotatedString,
            style = Typography.body.regular,
            modifier = Modifier.padding(bottom = 18.dp),
            onClick = {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:${callCenter}")
                try {
                    // ACTION_DIAL only pre-fills the dialer and needs no call permission. If no
                    // app handles it, the exception is printed and the screen stays as it is.
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        )

        PDSButton(
            modifier = Modifier.padding(vertical = 10.dp).fillMaxWidth(),
            size = ButtonSize.L,
            style = ButtonStyle.SECONDARY,
            state = ButtonState.Enabled,
            text = stringResource(id = R.string.got_it),
            onClick = {
                scope.launch {
                    // hide is a suspend function, so it must run in a coroutine, which is why the
                    // shared scope is launched here.
                    sheetState.hide()
                }
            }
        )
    }
}
