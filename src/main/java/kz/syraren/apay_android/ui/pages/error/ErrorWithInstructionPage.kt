package kz.syraren.apay_android.ui.pages.error

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kz.syraren.apay_android.data.constant.ErrorsCode
import kz.syraren.apay_android.ui.resources.LocalFonts
import sdk.config.SdkConfig
import sdk.config.localized

/** The error page of a code, with the note that the instruction went to the payer's phone. */
@Composable
fun ErrorWithInstructionPage(errorCode: ErrorsCode) {
    Box {
        ErrorPage(errorCode)
        Text(
            text = localized(
                "Инструкция отправлена на номер ${SdkConfig.phone}",
                "Нұсқаулық ${SdkConfig.phone} нөміріне жіберілді"
            ),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .padding(top = 48.dp, start = 16.dp, end = 16.dp),
            textAlign = TextAlign.Center,
            style = LocalFonts.current.body
        )
    }
}
