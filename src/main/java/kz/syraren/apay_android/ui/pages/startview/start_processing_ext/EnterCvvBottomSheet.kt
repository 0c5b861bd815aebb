package kz.syraren.apay_android.ui.pages.startview.start_processing_ext

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import kz.syraren.apay_android.ui.bl_components.blPaySavedCard
import kz.syraren.apay_android.ui.ui_components.InitHeader
import kz.syraren.apay_android.ui.ui_components.ViewButton
import kz.syraren.apay_android.ui.ui_components.edit_text.core.ViewEditText
import sdk.config.localized

/**
 * The sheet that asks the selected saved card's CVV and pays with it: a CVV of three or four
 * digits closes the sheet, shows the loading and pays; the hint icon explains where the CVV is.
 */
@Composable
internal fun EnterCvvBottomSheet(
    actionClose: () -> Unit,
    actionHint: () -> Unit,
    maskedPan: String?,
    cardId: String?,
    setLoading: (Boolean) -> Unit,
    focusRequester: FocusRequester,
) {
    val activity = LocalContext.current as Activity
    val cvv = remember { mutableStateOf(TextFieldValue()) }
    val error = remember { mutableStateOf<String?>(null) }
    val pay = {
        val text = cvv.value.text
        if (text.length !in 3..4 || text.any { !it.isDigit() }) {
            error.value = localized("Неверный CVV", "Жарамсыз CVV")
        } else if (cardId != null) {
            error.value = null
            actionClose()
            setLoading(true)
            blPaySavedCard(activity, cardId, text)
        }
    }
    Column(modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp)) {
        InitHeader(
            title = localized("Введите CVV карты ", "Картаның CVV енгізіңіз ") + (maskedPan ?: ""),
            modifier = Modifier.fillMaxWidth(),
            onCancel = actionClose,
        )
        ViewEditText(
            actionOnTextChanged = { cvv.value = TextFieldValue(it.filter { c -> c.isDigit() }.take(4)) },
            onIconClick = actionHint,
            text = cvv,
            errorTitle = error,
            placeholder = "CVV",
            focusRequester = focusRequester,
            modifier = Modifier.padding(top = 16.dp),
            keyboardActions = KeyboardActions(onDone = { pay() }),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            visualTransformation = PasswordVisualTransformation(),
            isEnabled = true,
        )
        ViewButton(
            text = localized("Оплатить", "Төлеу"),
            onClick = pay,
            modifier = Modifier.padding(top = 16.dp),
        )
    }
}
