package kz.syraren.apay_android.ui.pages.home

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.product.AppIcons
import kz.syraren.apay_android.ui.bl_components.blPayNewCard
import kz.syraren.apay_android.ui.pages.dialogs.InitDialogExit
import kz.syraren.apay_android.ui.pages.home.presentation.SwitchedView
import kz.syraren.apay_android.ui.ui_components.BackHandler
import kz.syraren.apay_android.ui.ui_components.TopInfoView
import kz.syraren.apay_android.ui.ui_components.ViewButton
import kz.syraren.apay_android.ui.ui_components.ViewToolbar
import kz.syraren.apay_android.ui.ui_components.edit_text.core.ViewEditText
import kz.syraren.apay_android.ui.ui_components.progressBarView
import sdk.config.SdkConfig
import sdk.config.localized
import theme.AppColors

/**
 * The new card's form: number, expiry (MM/YY) and CVV, each checked before paying (an empty field
 * or a wrong value shows under it), and whether to keep the card when the merchant allows it.
 */
@Composable
fun HomePage() {
    val activity = LocalContext.current as Activity
    val amount = SdkConfig.resultFlow.collectAsState()
    val orderNumber = SdkConfig.stateFlow.collectAsState()
    val pan = remember { mutableStateOf(TextFieldValue()) }
    val expDate = remember { mutableStateOf(TextFieldValue()) }
    val cvv = remember { mutableStateOf(TextFieldValue()) }
    val panError = remember { mutableStateOf<String?>(null) }
    val expDateError = remember { mutableStateOf<String?>(null) }
    val cvvError = remember { mutableStateOf<String?>(null) }
    val saveCard = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val exitState = remember { mutableStateOf(false) }
    BackHandler { exitState.value = true }

    val pay = {
        val number = pan.value.text.filter { it.isDigit() }
        panError.value = checked(number, number.length in 15..19)
        expDateError.value = checked(expDate.value.text, Regex("(0[1-9]|1[0-2])/\\d{2}").matches(expDate.value.text))
        cvvError.value = checked(cvv.value.text, cvv.value.text.length in 3..4 && cvv.value.text.all { it.isDigit() })
        if (panError.value == null && expDateError.value == null && cvvError.value == null) {
            isLoading.value = true
            blPayNewCard(activity, number, expDate.value.text, cvv.value.text, saveCard.value)
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        ViewToolbar(
            title = localized("Оплата покупки", "Сатып алу төлемі"),
            onBackClick = { exitState.value = true },
            icon = AppIcons.ic_arrow_back,
        )
        TopInfoView(amount.value, orderNumber.value)
        CardField(pan, panError, localized("Номер карты", "Карта нөмірі"), 19)
        CardField(expDate, expDateError, localized("ММ/ГГ", "АА/ЖЖ"), 5, KeyboardType.Text)
        CardField(cvv, cvvError, "CVV", 4)
        if (SdkConfig.isSaveCardAllowed != false) {
            SwitchedView(localized("Сохранить карту", "Картаны сақтау"), saveCard)
        }
        ViewButton(
            text = localized("Оплатить ${amount.value}", "Төлеу ${amount.value}"),
            onClick = pay,
            modifier = Modifier.padding(16.dp),
        )
    }
    if (isLoading.value) progressBarView()
    if (exitState.value) InitDialogExit { exitState.value = false }
}

private fun checked(value: String, valid: Boolean): String? = when {
    value.isBlank() -> localized("Заполните поле", "Өрісті толтырыңыз")
    !valid -> localized("Неверные данные", "Қате деректер")
    else -> null
}

@Composable
private fun CardField(
    text: MutableState<TextFieldValue>,
    error: MutableState<String?>,
    placeholder: String,
    maxLength: Int,
    keyboardType: KeyboardType = KeyboardType.Number,
) {
    ViewEditText(
        actionOnTextChanged = { text.value = TextFieldValue(it.take(maxLength)) },
        text = text,
        errorTitle = error,
        placeholder = placeholder,
        focusRequester = remember { FocusRequester() },
        modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
        keyboardActions = KeyboardActions(),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        isEnabled = true,
    )
}
