/*
 * Builds the home payment screen as a composable class whose constructor receives every state
 * holder, focus requester and collaborator the screen reads or writes, so invoke() keeps no state
 * of its own. A column shows the toolbar, amount, optional Google Pay entry, card, expiry and CVV
 * fields and an optional save switch, while the pay button sits outside it, constrained to the
 * parent. Tapping pay validates all three fields with the private Luhn and expiry helpers below
 * and writes an error message for each field. Only when no field fails does it set loadingState
 * and call the card repository's pay, whose callback runs confirm with the raw inputs.
 */
package kz.syraren.apay_android.ui.pages.home

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import b4.e_2
import repository.RepositoryProvider
import format.digitsOnly
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.googlepay.b_2
import kz.syraren.apay_android.ui.pages.googlepay.GPayView
import kz.syraren.apay_android.ui.pages.home.bl.confirm
import kz.syraren.apay_android.ui.pages.home.presentation.BottomImages
import kz.syraren.apay_android.ui.pages.home.presentation.CardNumberView
import kz.syraren.apay_android.ui.pages.home.presentation.CvvView
import kz.syraren.apay_android.ui.pages.home.presentation.DateExpiredView
import kz.syraren.apay_android.ui.pages.home.presentation.SwitchedView
import kz.syraren.apay_android.ui.ui_components.TopInfoView
import kz.syraren.apay_android.ui.ui_components.ViewButton
import kz.syraren.apay_android.ui.ui_components.ViewToolbar
import kz.syraren.apay_android.ui.ui_components.progressBarView
import m2.g_2
import kotlinx.coroutines.CoroutineScope
import ui.compose.h0_2
import app.product.AppIcons
import theme.AppColors
import sdk.config.localized
import sdk.config.SdkConfig
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState

/**
 * ConstraintLayout content of the home page: the card form, the pay button and the progress overlay.
 *
 * Stores all captured state/actions.
 */
class ConstraintLayoutContent(
    private val constraintScope: e_2,
    private val onBackClick: () -> Unit,
    private val cardNumberState: State<String>,
    private val loadingState: MutableState<Boolean>,
    private val loading: State<Boolean>?,
    private val subtitle: State<String>,
    private val googlePayLauncher: b_2,
    private val cardNumberInput: MutableState<TextFieldValue>,
    private val cardNumberError: MutableState<String?>,
    private val focusCardNumber: FocusRequester,
    private val focusDate: FocusRequester,
    private val cardNumberOverlay: MutableState<Boolean>,
    private val paymentButtonState: MutableState<Boolean>,
    private val sheetState: ModalBottomSheetState,
    private val dateInput: MutableState<TextFieldValue>,
    private val cvvInput: MutableState<TextFieldValue>,
    private val backButtonState: MutableState<Boolean>,
    private val activity: Activity,
    private val viewModel: CoroutineScope,
    private val dateExpiredError: MutableState<String?>,
    private val focusCvv: FocusRequester,
    private val cvvError: MutableState<String?>,
    private val logger: h0_2,
    private val loadingController: g_2
) {
    /**
     * Reads the injected State objects directly, so the screen recomposes whenever the price,
     * subtitle, inputs, errors or loading flags change.
     */
    @Composable
    operator fun invoke() {
        // ConstraintLayout bookkeeping: remember the helpers hash, reset the scope and create the pay button reference
        val helpersHashCode = constraintScope.b
        constraintScope.g()
        val buttonRef = constraintScope.e()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = AppColors.background, shape = RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {
            // ToolbarBackAction is handed the sheet state, all three text inputs, the back-button
            // flag, the activity and the same scope later used for payment.
            ViewToolbar (
                    
            title = localized("Оплата покупки", "Сатып алу төлемі"),
        
            rightActionHandler = ToolbarBackAction (
                sheetState = sheetState,
                dateInput = dateInput,
                cardNumberInput = cardNumberInput,
                cvvInput = cvvInput,
                backButtonState = backButtonState,
                activity = activity,
                scope = viewModel,
        ),
        
            iconResId = AppIcons.ic_arrow_back,
        
            )

            // The price string shown here is the same value appended to the pay button's label.
            TopInfoView(
                    
            price = cardNumberState.value,
                    
            paymentTitle = subtitle.value
        
            )
            // Google Pay is offered only while SdkConfig.isFinished is false.
            if (!SdkConfig.isFinished) {
                GPayView(
                    googlePayLauncher,
                    
            googlePayDidTap = GooglePayAction (
                activity = activity
            )
        
                    )
            }
            Spacer(modifier = Modifier.height(16.dp))

            // The card field receives focusDate alongside its own requester, and the
            // cardNumberError it shows is written by the pay button's validation.
            CardNumberView(
                    
            cardNumberInput = cardNumberInput,
                    
            cardNumberError = cardNumberError,
                    
            focusCardNumber = focusCardNumber,
                    
            focusDate = focusDate,
                    
            onNextFromCard = CardNumberAction (
                activity = activity,
            ),
        
            cardNumberOverlay = cardNumberOverlay
        
            )

        
        Spacer(modifier = Modifier.height(16.dp))


            // Each child takes half the row width through weight 1/2, and the 6 dp end and start
            // paddings leave a 12 dp gap between expiry and CVV.
            Row(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp).fillMaxWidth(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // focusRequester and nextFocusRequester link the expiry field to the CVV field's
                // requester.
                DateExpiredView(
                    
            dateInput = dateInput,
                    
            dateExpiredError = dateExpiredError,
                    
            focusRequester = focusDate,
                    
            nextFocusRequester = focusCvv,
                    
            modifier = Modifier.weight(1f / 2f, fill = true).padding(end = 6.dp)
                )

                CvvView(
                    
            onClick = CvvAction (
                scope = viewModel,
                logger = logger,
            ),
        
            cvvInput = cvvInput,
                    
            cvvError = cvvError,
                    
            focusRequester = focusCvv,
                    
            modifier = Modifier.weight(1f / 2f, fill = true).padding(start = 6.dp)
        
                )
            }
            
            // A null isGooglePayAllowed counts as allowed, so the save-card switch is hidden only
            // when the flag is explicitly false.
            if ((SdkConfig.isGooglePayAllowed == null || SdkConfig.isGooglePayAllowed == true)) {
                Spacer(modifier = Modifier.height(24.dp))

                // paymentButtonState, toggled by this switch, is later passed to confirm as
                // alertIsPressed.
                SwitchedView(
                    localized("Сохранить данные карты", "Карта мәліметтерін сақтаңыз"),
                    
            paymentButtonState = paymentButtonState
        
                )
            }
            
            BottomImages()
        }

            // The button is positioned through the constraint scope with buttonRef and
            // ParentConstraints, which link its start, end and top to the parent.
            ViewButton(
                    
            text = localized("Оплатить", "Төлеу") + " ${cardNumberState.value}",
                    
            onClick = {
                loadingController.l(true)

                val cardNumber = cardNumberInput.value.text
                val date = dateInput.value.text
                val cvv = cvvInput.value.text

                var hasError = false

                if (cardNumber.isNullOrBlank()) {
                    // All three fields are checked independently and hasError only accumulates, so
                    // one tap can show errors on every field at once, and a field that passes has
                    // its old error cleared.
                    cardNumberError.value = localized("Заполните поле", "Өрісті толтырыңыз")
                    hasError = true
                }
                else
                {
                    val cardNumberToVoid = cardNumber.digitsOnly()

                    // isValidCardNumber rejects fewer than 15 digits before the Luhn sum, so a
                    // short number gets the wrong-number message even if its checksum would pass.
                    if (!isValidCardNumber(cardNumberToVoid)) {
                        cardNumberError.value = localized("Неправильный номер карты", "Карта нөмірі қате")
                        hasError = true
                    } else {
                        cardNumberError.value = null
                    }
                }


                if (date.isNullOrBlank()) {
                    dateExpiredError.value = localized("Заполните поле", "Өрісті толтырыңыз")
                    hasError = true
                }
                else {
                    // isValidExpiryDate returns false for unparsable, out-of-range and past dates
                    // alike, so all of them share one message.
                    if (!isValidExpiryDate(date)) {
                        dateExpiredError.value = localized("Неверная дата", "Қате күн")
                        hasError = true
                    } else {
                        dateExpiredError.value = null
                    }
                }

                if (cvv.isNullOrBlank()) {
                    cvvError.value = localized("Заполните поле", "Өрісті толтырыңыз")
                    hasError = true
                }
                else if(
                    (cardNumber?.startsWith("34") == true && cvv.length < 4) ||
                    (cardNumber?.startsWith("34") == false && cvv.length != 3)
                ){
                    // Reached when the raw card text starts with "34" and the CVV has fewer than
                    // four characters, or starts otherwise and the CVV is not exactly three, e.g.
                    // "4111..." with "1234".
                    cvvError.value = localized("Неверный CVV", "Жарамсыз CVV")
                    hasError = true
                }
                else {
                    cvvError.value = null
                }

                if (!hasError) {
                    // loadingState shows the progress overlay below before the repository call
                    // starts.
                    loadingState.value = true

                    // pay receives the card text with spaces removed and the screen's scope, and
                    // nothing is called when cardRepository is null.
                    RepositoryProvider.cardRepository?.pay(
                        
                            scope = viewModel,
                    
                            pan = cardNumberInput.value.text.replace(" ", ""),
                    
                    ) {
                                // The callback hands confirm the raw field texts, spaces included,
                                // together with loadingState and the save-card switch value.
                                confirm(
                                    activity = activity,
                                    loadingState = loadingState,
                                    alertIsPressed = paymentButtonState.value,
                                    pan = cardNumberInput.value.text,
                                    expDate = dateInput.value.text,
                                    cvv2 = cvvInput.value.text,
                                    scope = viewModel,
                                )
                    }
                }
            },
            modifier = e_2.d(
                Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
                buttonRef,
                ParentConstraints
            ),
        
            )

        // A null loading state counts as not loading, so only a true loadingState or a true
        // loading value shows the overlay.
        if (loadingState.value || loading?.value == true) {
            progressBarView()
        }

        // Compares the value captured at the start of invoke with the current one, and onBackClick
        // runs if composition changed it.
        if (constraintScope.b != helpersHashCode) { onBackClick() }

    }
}

/** Luhn check over the digits of a card number of at least 15 digits. */
private fun isValidCardNumber(number: String): Boolean {
    // Digits are read from the right, and every second one (i odd) is doubled and reduced by 9
    // when above 9, e.g. 8 becomes 16 then 7; the number passes when the sum is a multiple of 10.
    if (number.length < 15) return false
    // A non-digit character makes toInt throw, and the catch turns that into false.
    return try {
        val length = number.length
        var sum = 0
        for (i in 0 until length) {
            var digit = number[length - i - 1].toString().toInt()
            if (i % 2 == 1) {
                digit *= 2
            }
            if (digit > 9) {
                digit -= 9
            }
            sum += digit
        }
        sum % 10 == 0
    } catch (e: Exception) {
        false
    }
}

/** Accepts "MM/YY" (or "MM/YYYY") dates from the current month up to 2099. */
private fun isValidExpiryDate(date: String): Boolean {
    try {
        if (date.isEmpty() || date.startsWith("00")) return false

        var month = -1
        var year: Int
        // With a slash, a month that fails to parse stays -1 and a year that fails becomes 0, and
        // the range checks below reject both.
        if (Regex("(/)").containsMatchIn(date)) {
            val parts = Regex("(/)").split(date)
            try {
                month = parts[0].toInt()
            } catch (e: Exception) {
            }
            year = try {
                parts[1].toInt()
            } catch (e: Exception) {
                0
            }
        } else {
            // Without a slash the whole text is parsed as the month and year is -1, which the
            // expansion below turns into "20-1"; toInt throws on that and the outer catch returns
            // false.
            month = date.substring(0, date.length).toInt()
            year = -1
        }

        if (month < 1 || month > 12) return false

        val now = Date()
        // Years below 2000 are treated as two-digit and prefixed with "20", so "27" becomes 2027,
        // while 0 becomes 200 and fails the 2010 floor.
        if (year < 2000) {
            year = "20$year".toInt()
        }
        // The current year and month are read from the device clock through SimpleDateFormat with
        // a Russian locale.
        val currentYear = SimpleDateFormat("yyyy", Locale("ru")).format(now).toInt()
        val currentMonth = SimpleDateFormat("MM", Locale("ru")).format(now).toInt()
        // Rejects years outside 2010 to 2099, any earlier year, and months before the current one
        // in the current year, while the current month itself is accepted.
        if (year < 2010 || year > 2099 || year <= currentYear && (year != currentYear || month < currentMonth)) {
            return false
        }
    } catch (e: Exception) {
        return false
    }
    return true
}
