/*
 * Shows a modal confirmation asking whether to abort the payment, with a warning image, a title,
 * an explanation and two buttons. Both buttons, a back press and a tap outside all call
 * onDismissRequest, so the caller must hide the dialog there. Only the second button also finishes
 * the hosting activity through finishWithResult(false). Every text is passed to localized as a
 * Russian and a Kazakh variant.
 */
package kz.syraren.apay_android.ui.pages.dialogs

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kz.syraren.apay_android.network.loggly.Logger
import kz.syraren.apay_android.ui.resources.LocalFonts
import kz.syraren.apay_android.ui.ui_components.ViewButton
import app.product.AppIcons
import theme.AppColors
import sdk.config.finishWithResult
import sdk.config.localized

@Composable
fun InitDialogExit(onDismissRequest: () -> Unit) {

    // The cast throws if this composable is hosted outside an Activity; the activity is needed
    // later for finishWithResult.
    val context = LocalContext.current as Activity

    // Runs on every composition of this function, not only when the dialog first appears.
    Logger.log("Был вызван диалог выхода")

    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .background(AppColors.background, RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Image(
                painter = painterResource(AppIcons.warning_red_oval),
                contentDescription = "pay_failed",
                modifier = Modifier
                    .fillMaxWidth(0.5f)
            )

            Text(
                text = localized("Прервать оплату?", "Төлемді тоқтату керек пе?"),
                modifier = Modifier
                    .padding(top = 16.dp),
                style = LocalFonts.current.title,
                textAlign = TextAlign.Center
            )

            Text(
                text = localized(
                    "Нажимая “Да” введенные карточные данные не будут сохранены",
                    "«Иә» түймесін басу арқылы енгізілген карта деректері сақталмайды"
                ),
                modifier = Modifier
                    .padding(top = 8.dp),
                style = LocalFonts.current.body,
                textAlign = TextAlign.Center
            )

            ViewButton(
                text = localized("Нет", "Жоқ"),
                onClick = { onDismissRequest() },
                modifier = Modifier.padding(top = 24.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            ViewButton(
                text = localized("Да", "Иә"),
                onClick = {
                    onDismissRequest()
                    context.finishWithResult(false)
                }
            )
        }
    }
}
