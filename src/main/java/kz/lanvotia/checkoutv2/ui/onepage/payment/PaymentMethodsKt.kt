/*
 * Renders the payment-method section of a one-page checkout with Jetpack Compose.
 * BuildPaymentMethods reads hoisted State values, derives the selected code, and passes them to
 * PaymentsMethodBlock. PaymentsMethodBlock picks a row composable for each method by its resolved
 * code, then adds saved cards, dividers, warnings and a certificate note. Every row tap goes
 * through isAllowedPayment and then selectOption: tapping the selected row reports null, and
 * tapping another row reports a copy of that method carrying its resolved code. The selection
 * lives with the caller and comes back as State; the only local state is the prepayment toggle in
 * InitialPaymentBlock.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import android.annotation.SuppressLint

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import actions.closeIcon
import app.cards.CardUI
import inputicon.InputIcon
import markers.checkIcon
import fragments.findFragment
import notifications.attentionIcon
import app.pds.icons.IconColor
import app.elberio.cards.PdsCard
import theme.AppTheme
import transformations.PriceVisualTransformation
import app.core.UriUtils.isValidNumber
import delivery.DeliveryWarning

import kotlinx.coroutines.launch

import kz.lanvotia.cart.ui.components.ItemBonusContainer
import kz.lanvotia.checkout.domain.models.PaymentMethodCodes as CheckoutPaymentMethodCodes
import kz.lanvotia.checkout.domain.models.payment.PaymentMethodCodes
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.checkoutv2.ui.onepage.other.WarningBlockContainer
import app.payment.model2.PaymentAdapterModelUi
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import pds.theme.PdsTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.rememberPdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showPdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.mobile.pixeldesignsystem.compose.notificationInPage.NotificationInPageState
import kz.lanvotia.mobile.pixeldesignsystem.compose.notificationInPage.PDSNotificationInPage
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.PDSRadioButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.PDSRadioButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.radio.Size

/**
 * Decides whether a payment method may be chosen while selectedId holds the current secondary
 * choice. An empty selectedId allows everything. Methods other than the two loan-installment codes
 * are always allowed. A loan-installment method is refused only when selectedId equals the
 * TECHNO_BONUS code. Example: selectedId is TECHNO_BONUS and the method is
 * LOAN_INSTALLMENT_PAYMENT, so the result is false.
 */
fun isAllowedPayment(
    paymentMethod: PaymentAdapterModelUi, selectedId: State<String>,
): Boolean {
    // With no secondary choice there is nothing to conflict with.
    return if (selectedId.value.isNullOrEmpty()) {
        true
    } else if (paymentMethod.code != PaymentMethodCodes.LOAN_INSTALLMENT_PAYMENT.code && !(paymentMethod.code == PaymentMethodCodes.LOAN_INSTALLMENT_INITIAL_PAYMENT.code)) {
        true
    } else selectedId.value != PaymentMethodCodes.TECHNO_BONUS.code  // показывать для всех кроме бонусов
}

/**
 * Lays out one row per payment method in list order, with a divider between rows. Under each row
 * it may add a bonus-conflict warning and an animated saved-card list. A gift-certificate note
 * comes last. currentId is the code of the chosen method, and selectedId is passed through
 * unchanged to the allowance check.
 */
@Composable
fun ColumnScope.PaymentsMethodBlock(
    allowed: Boolean,
    paymentMethods: List<PaymentAdapterModelUi>?,
    chosenCard: State<CardUI?>,
    onSavedItemsClicked: (CardUI?) -> Unit,
    choosePaymentMethod: (PaymentAdapterModelUi?) -> Unit,
    selectedId: State<String>,
    currentId: String,
    iinState: State<String>,
    setIIN: (String) -> Unit,
    prePaymentState: State<PDSInputState>,
    setPrePayment: (String) -> Unit,
    viewModel: OnePageCheckoutViewModel,
) {
    // A null list draws no rows, but the gift note below can still appear.
    if (paymentMethods != null) {
        paymentMethods.forEachIndexed { index, paymentMethod ->
            val textCode = paymentMethod.resolveCode()
            // Dispatch uses the resolved code, not the raw code. The same resolved code later
            // becomes the code of the copy reported on selection.
            when (textCode) {
                Payment.Type.GOOGLE_PAY.value -> {
                    PaymentMethodGooglePay(
                        paymentMethod = paymentMethod,
                        onClick = choosePaymentMethod,
                        selectedId = selectedId,
                        selectedTitle = currentId,
                        currentId = textCode,
                    )
                }

                Payment.Type.KASPI_QR.value -> {
                    PaymentMethodKaspiQr(
                        paymentMethod = paymentMethod,
                        onClick = choosePaymentMethod,
                        selectedId = selectedId,
                        selectedTitle = currentId,
                        currentId = textCode,
                    )
                }

                else -> {
                    // True when any method in the whole list has a description, not only this one.
                    // It is one of the two conditions that let a card row show its description
                    // text.
                    val isEnabled = paymentMethods.any { it.description.isNotEmpty() }

                    // Matches the plain card code and the card code with a "prepayment" suffix, so
                    // both card variants can show their description.
                    val isCardPayment = textCode == PaymentMethodCodes.CARD_PAYMENT.code ||
                            textCode == "${CheckoutPaymentMethodCodes.CARD_PAYMENT.code}prepayment"

                    PaymentsMethodContainer(
                        paymentMethod = paymentMethod,
                        onClick = choosePaymentMethod,
                        selectedId = selectedId,
                        selectedTitle = currentId,
                        showPrePayment = isEnabled && isCardPayment,
                        currentId = textCode,
                        iinState = iinState,
                        setIIN = setIIN,
                        prePaymentState = prePaymentState,
                        setPrePayment = setPrePayment,
                        viewModel = viewModel,
                    )
                }
            }

            // Shows the bonus conflict under the row itself, so the user sees why tapping it has
            // no effect.
            if (!isAllowedPayment(paymentMethod, selectedId)) {
                BuildWarningText(stringResource(id = R.string.loan_installment_not_match_with_using_bonus))
            }

            // Saved cards only appear for methods that carry a non-empty card list.
            val pm = paymentMethod.cardsUI
            if (pm != null && pm.isNotEmpty()) {
                // Because && binds tighter than ||, the list is visible when the plain card method
                // is both selected and this row, or when the prepayment card variant is both
                // selected and this row and has a description. Example: currentId
                // "card_paymentprepayment", this row resolves to the same value, and its
                // description is empty, so the list stays hidden.
                AnimatedVisibility(
                    visible = currentId == PaymentMethodCodes.CARD_PAYMENT.code &&
                            paymentMethod.resolveCode() == PaymentMethodCodes.CARD_PAYMENT.code ||
                            currentId == "card_paymentprepayment" &&
                            paymentMethod.resolveCode() == "card_paymentprepayment" &&
                            paymentMethod.description.isNotEmpty() &&
                            pm.isNotEmpty(),
                    enter = fadeIn() + expandIn(expandFrom = Alignment.TopEnd),
                ) {
                    // The card list is non-empty inside this branch, so orEmpty never substitutes
                    // an empty list here.
                    CheckoutCardsView(paymentMethod.cardsUI.orEmpty(), chosenCard, onSavedItemsClicked)
                }
            }

            // Draws a divider after every row except the last, so n methods get n-1 dividers.
            if (paymentMethods.lastIndex != index) {
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = PDSTheme.colors.border.primary
                )
            }
        }
    }
    // The certificate note depends only on allowed, not on the list, so it also shows when the
    // list is null or empty.
    if (allowed) {
        GiftPaymentItem(
            text = stringResource(id = R.string.will_pay_with_cert),
            modifier = Modifier.padding(top = 4.dp)
        )
    }
}

/**
 * Info-styled banner with an icon and text, clipped to rounded corners before the background is
 * applied so the fill follows the corners.
 */
@Composable
fun BuildWarningText(warningText: String) {
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(AppTheme.colors.info.background),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_info_promocode),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
            tint = AppTheme.colors.info.content,
        )
        Text(
            text = warningText,
            modifier = Modifier
                .padding(horizontal = 8.dp),
            color = AppTheme.colors.info.content,
            style = AppTheme.typography.body.small,
        )
    }
}

/**
 * Generic payment row used for every code except Google Pay and Kaspi QR. When this row is the
 * selected loan-installment method, it also expands the installment form below it.
 */
@Composable
fun ColumnScope.PaymentsMethodContainer(
    paymentMethod: PaymentAdapterModelUi,
    onClick: (PaymentAdapterModelUi?) -> Unit,
    selectedId: State<String>,
    selectedTitle: String,
    showPrePayment: Boolean,
    currentId: String,
    iinState: State<String>,
    setIIN: (String) -> Unit,
    prePaymentState: State<PDSInputState>,
    setPrePayment: (String) -> Unit,
    viewModel: OnePageCheckoutViewModel,
    modifier: Modifier = Modifier,
) {
    // Shared by the row modifier and the radio button, so both tap targets behave the same way.
    // Taps on a disallowed method are ignored and report nothing at all, not even null.
    fun onPaymentClick() {
        if (isAllowedPayment(paymentMethod, selectedId)) {
            // Only the return value matters here because the callback is a no-op. The result is
            // true when currentId differs from selectedTitle, meaning the tap selects this row.
            if (selectOption(
                    key = currentId,
                    onOptionSelected = {},
                    selectedOption = selectedTitle,
                )
            ) {
                // The reported copy replaces code with the resolved code. That is how currentId on
                // the next composition comes to match this row.
                onClick(paymentMethod.copy(code = currentId))
            } else {
                // Tapping the already selected row clears the selection.
                onClick(null)
            }
        }
    }

    Column {
        Surface(
            modifier = modifier.padding(top = 8.dp)
        ) {
            PaymentMethod(
                paymentMethod = paymentMethod,
                onClick = ::onPaymentClick,
                selectedTitle = selectedTitle,
                showPrePayment = showPrePayment,
                currentId = currentId,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = paymentMethod.isEnabled, onClick = ::onPaymentClick),
            )
        }
        // Requires both the resolved code of this row and the current selection to be
        // LOAN_INSTALLMENT_PAYMENT. The installment variant with an initial payment does not open
        // the form.
        if (paymentMethod.resolveCode() == PaymentMethodCodes.LOAN_INSTALLMENT_PAYMENT.code && selectedTitle == PaymentMethodCodes.LOAN_INSTALLMENT_PAYMENT.code) {
            InitialPaymentBlockContainer(
                inputState = iinState,
                onInputChange = setIIN,
                prePaymentState = prePaymentState,
                onPrePaymentChange = setPrePayment,
                showPrePayment = paymentMethod.isPrepaymentAvailable,
                viewModel = viewModel
            )
        }
    }
}

/**
 * Stateless row showing the name, an optional description and a radio button. Selection is decided
 * only by comparing currentId with selectedTitle.
 */
@Composable
fun PaymentMethod(
    paymentMethod: PaymentAdapterModelUi,
    onClick: () -> Unit,
    selectedTitle: String,
    showPrePayment: Boolean,
    currentId: String,
    modifier: Modifier = Modifier,
) {
    Surface(modifier = modifier) {
        Row(
            modifier = Modifier.padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted column takes all width not used by the radio button, which keeps the
            // button at the trailing edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = paymentMethod.name,
                    color = if (currentId == selectedTitle) PDSTheme.colors.accent.primary else if (!paymentMethod.isEnabled) PDSTheme.colors.text.disabled else PDSTheme.colors.text.primary,
                    style = PDSTheme.typography.paragraph.primaryRegular,
                )
                // The description needs both the caller's flag and non-empty text.
                if (showPrePayment && paymentMethod.description.isNotEmpty()) {
                    Text(
                        text = paymentMethod.description,
                        color = PDSTheme.colors.text.secondary,
                        style = PDSTheme.typography.paragraph.primaryRegular,
                    )
                }
            }
            // The radio button gets its own click handler, so tapping it works even though it sits
            // inside the caller's clickable modifier.
            PDSRadioButton(
                size = Size.L,
                state = PDSRadioButtonState(paymentMethod.isEnabled, currentId == selectedTitle),
                onClick = { onClick() }
            )
        }
    }
}

/**
 * Google Pay row with a fixed icon. It uses the same allow-then-toggle flow as the generic row.
 */
@Composable
fun PaymentMethodGooglePay(
    paymentMethod: PaymentAdapterModelUi,
    onClick: (PaymentAdapterModelUi?) -> Unit,
    selectedId: State<String>,
    selectedTitle: String,
    currentId: String,
    modifier: Modifier = Modifier,
) {
    fun onPaymentClick() {
        if (isAllowedPayment(paymentMethod, selectedId)) {
            if (selectOption(
                    key = currentId,
                    onOptionSelected = {},
                    selectedOption = selectedTitle,
                )
            ) {
                onClick(paymentMethod.copy(code = currentId))
            } else {
                onClick(null)
            }
        }
    }

    // Modifier order matters here. The top padding is applied before clickable, so the 8dp above
    // the row is not a tap target. The end and vertical padding come after it and stay inside the
    // tappable area. The height is fixed at IntrinsicSize.Max so the icon, text and radio button
    // share one height.
    Row(
        modifier = modifier
            .padding(top = 8.dp)
            .clickable { onPaymentClick() }
            .padding(end = 16.dp)
            .padding(vertical = 16.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_google_pay),
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = paymentMethod.name,
            color = if (currentId == selectedTitle) PDSTheme.colors.accent.primary else if (!paymentMethod.isEnabled) PDSTheme.colors.text.disabled else PDSTheme.colors.text.primary,
            style = PDSTheme.typography.paragraph.primaryRegular,
        )
        // The weighted spacer pushes the radio button to the trailing edge.
        Spacer(modifier = Modifier.weight(1f))
        PDSRadioButton(
            size = Size.L,
            state = PDSRadioButtonState(paymentMethod.isEnabled, currentId == selectedTitle),
            onClick = { onPaymentClick() }
        )
    }
}

/**
 * Kaspi QR row. Its row click is turned off when the method is disabled, and its radio button
 * repeats the allow-then-toggle logic inline instead of calling onPaymentClick.
 */
@Composable
fun PaymentMethodKaspiQr(
    paymentMethod: PaymentAdapterModelUi,
    onClick: (PaymentAdapterModelUi?) -> Unit,
    selectedId: State<String>,
    selectedTitle: String,
    currentId: String,
    modifier: Modifier = Modifier,
) {
    fun onPaymentClick() {
        if (isAllowedPayment(paymentMethod, selectedId)) {
            if (selectOption(
                    key = currentId,
                    onOptionSelected = {},
                    selectedOption = selectedTitle,
                )
            ) {
                onClick(paymentMethod.copy(code = currentId))
            } else {
                onClick(null)
            }
        }
    }

    // Same modifier order as the Google Pay row, but clickable takes enabled = isEnabled, so a
    // disabled method ignores row taps.
    Row(
        modifier = modifier
            .padding(top = 8.dp)
            .clickable(enabled = paymentMethod.isEnabled, onClick = ::onPaymentClick)
            .padding(end = 16.dp)
            .padding(vertical = 16.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_kaspi),
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = paymentMethod.name,
            color = if (currentId == selectedTitle) PDSTheme.colors.accent.primary else if (!paymentMethod.isEnabled) PDSTheme.colors.text.disabled else PDSTheme.colors.text.primary,
            style = PDSTheme.typography.paragraph.primaryRegular,
        )
        // There is a fixed 16dp gap after the text, then a weighted spacer that absorbs the
        // remaining width and pushes the radio button to the end.
        Spacer(modifier = Modifier.width(16.dp))
        Spacer(
            modifier = Modifier
                .width(16.dp)
                .weight(1f)
        )
        // This radio button click gives the same result as onPaymentClick: it does nothing when
        // disallowed, reports null when already selected, and otherwise reports a copy carrying
        // the resolved code.
        PDSRadioButton(
            size = Size.L,
            state = PDSRadioButtonState(paymentMethod.isEnabled, currentId == selectedTitle),
            onClick = {
                if (isAllowedPayment(paymentMethod, selectedId)) {
                    if (selectOption(
                            key = currentId,
                            onOptionSelected = {},
                            selectedOption = selectedTitle,
                        )
                    ) {
                        onClick(paymentMethod.copy(code = currentId))
                    } else {
                        onClick(null)
                    }
                }
            }
        )
    }
}

// Выбирает ключ или снимает выбор, если он уже выбран; возвращает true, если ключ стал выбранным
fun selectOption(
    key: String,
    onOptionSelected: (String) -> Unit,
    selectedOption: String,
    currentOption: ((String) -> Unit)? = null,
): Boolean {
    // Example: key "card_payment" with selectedOption "" calls onOptionSelected("card_payment")
    // and returns true.
    if (key != selectedOption) {
        onOptionSelected(key)
        // currentOption runs only when switching from one existing selection to another, not when
        // selecting from an empty state.
        if (selectedOption.isNotEmpty() && currentOption != null) {
            currentOption(key)
        }
    } else {
        // Re-selecting the current key reports an empty string to mean that nothing is chosen.
        onOptionSelected("")
    }
    // Compares the original arguments again, so the result cannot depend on anything the callbacks
    // did.
    return key != selectedOption
}

/**
 * Top-level payment section. It derives currentId from the chosen method, shows the delivery
 * warning and an optional split-delivery notice, renders the method rows, and finally may add an
 * installment-unavailable note.
 */
@Composable
fun ColumnScope.BuildPaymentMethods(
    allowed: Boolean,
    allowedPaymentState: State<List<PaymentAdapterModelUi>?>,
    chosenStock: State<String>,
    chosenPaymentMethodState: State<PaymentAdapterModelUi?>,
    iinState: State<String>,
    prePaymentState: State<PDSInputState>,
    warning: DeliveryWarning,
    choosePaymentMethod: (PaymentAdapterModelUi?) -> Unit,
    setPrePayment: (String) -> Unit,
    setIIN: (String) -> Unit,
    chosenSavedCard: State<CardUI?>,
    choseSavedCard: (CardUI?) -> Unit,
    viewModel: OnePageCheckoutViewModel,
    showSplit2BinNotification: Boolean
) {
    // With no chosen method this is "". No resolved code matches it, so no row appears selected.
    val currentId = chosenPaymentMethodState.value?.code.orEmpty()

    // Shows the warning container for the payment-method warning kind next to whatever warning was
    // passed in.
    WarningBlockContainer(warning, DeliveryWarning.PaymentMethodWarning, Modifier)

    val paymentMethods = allowedPaymentState.value

    // The split-delivery notice also suppresses the installment note at the end, so only one of
    // the two messages ever shows.
    if (showSplit2BinNotification) {
        PDSNotificationInPage(
            state = NotificationInPageState.ATTENTION,
            subtitleText = stringResource(id = R.string.split_delivery_payment_warning),
            leadingIcon = attentionIcon(),
            showLeadingIcon = false,
            modifier = Modifier.padding(top = 8.dp)
        )
    }

    // chosenStock is the secondary choice used by isAllowedPayment, separate from the chosen
    // method itself.
    PaymentsMethodBlock(
        allowed = allowed,
        paymentMethods = paymentMethods,
        chosenCard = chosenSavedCard,
        onSavedItemsClicked = choseSavedCard,
        choosePaymentMethod = choosePaymentMethod,
        selectedId = chosenStock,
        currentId = currentId,
        iinState = iinState,
        setIIN = setIIN,
        prePaymentState = prePaymentState,
        setPrePayment = setPrePayment,
        viewModel = viewModel
    )

    // Если какой-либо способ рассрочки недоступен, показать предупреждение
    if (paymentMethods != null &&
        paymentMethods
            .filter {
                // Compares raw codes, not resolved codes. It takes the plain installment code from
                // the checkout enum and the initial-payment code from the payment enum.
                it.code == CheckoutPaymentMethodCodes.LOAN_INSTALLMENT_PAYMENT.code ||
                        it.code == PaymentMethodCodes.LOAN_INSTALLMENT_INITIAL_PAYMENT.code
            }
            .any { !it.isEnabled }
    ) {
        // The note is skipped while the split-delivery notice is shown.
        if (!showSplit2BinNotification) {
            ItemBonusContainer(
                modifier = Modifier.padding(top = 8.dp),
                iconResId = R.drawable.ic_cart_info_gray,
                textRes = R.string.credit_loan_not_available,
                alignment = Alignment.CenterVertically
            )
        }
    }
}

/**
 * IIN input field. Its error state comes from validating the current value on every composition,
 * not from the field's own state.
 */
@Composable
fun BuildIinBlock(
    iinState: State<String?>,
    onValueChange: (String) -> Unit,
    onAction: () -> Unit,
) {
    // A null IIN is treated as empty text.
    val initialText = iinState.value.orEmpty()
    // Whenever validation fails, the field shows the pre-payment IIN message as its error.
    val initialState = if (isValidNumber(initialText, true)) InputState.ENABLED
    else InputState.ERROR(stringResource(R.string.pre_payment_iin))
    val inputState = PDSInputState(initialState, initialText)
    // Builds the IIN label followed by an asterisk in the error color.
    val label = buildAnnotatedString {
        append(stringResource(id = R.string.iin))
        withStyle(
            style = SpanStyle(color = PDSTheme.colors.status.error)
        ) {
            append("")
            append("*")
        }
    }

    val focusManager = LocalFocusManager.current
    // Only label.text reaches the field, which is the plain character sequence of the annotated
    // string. The predicate passed as filter is true only when every character is a digit, and so
    // is also true for an empty string. The Done key on the keyboard clears focus.
    PDSTextField(
        size = InputSize.XL,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        state = inputState,
        label = label.text,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
            }
        ),
        filter = { it.all { char -> char.isDigit() } },
        trailingIcon = InputIcon(
            iconId = R.drawable.ic_info,
            onClick = onAction
        ),
        onValueChange = {
            onValueChange(it)
        },
    )
}

/**
 * Prepayment amount field. It reads the hoisted PDSInputState on each composition and forwards raw
 * text changes to the caller.
 */
@Composable
fun BuildPrePaymentBlock(
    prePaymentState: State<PDSInputState>,
    onPrePaymentChange: (String) -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The label appends a comma and a currency sign. PriceVisualTransformation changes only how
    // the digits are displayed, not the string sent to onPrePaymentChange.
    PDSTextField(
        size = InputSize.XL,
        modifier = modifier,
        state = prePaymentState.value,
        label = stringResource(id = R.string.pre_payment) + ", \u20b8",
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number
        ),
        visualTransformation = PriceVisualTransformation(),
        trailingIcon = InputIcon(
            iconId = R.drawable.ic_info,
            onClick = onInfoClick
        ),
        onValueChange = {
            onPrePaymentChange(it)
        }
    )
}

/**
 * Card holding a single padded text, used for the certificate-payment note.
 */
@Composable
fun GiftPaymentItem(
    text: String,
    modifier: Modifier = Modifier,
) {
    PdsCard(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = PDSTheme.colors.surface.primary,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * Shows an add-prepayment button first. Tapping it swaps the button for the prepayment field with
 * a close icon.
 */
@Composable
fun InitialPaymentBlock(
    onInfoClick: () -> Unit,
    prePaymentState: State<PDSInputState>,
    onPrePaymentChange: (String) -> Unit,
) {
    // Пока true, вместо поля предоплаты показывается кнопка её добавления
    var isButtonVisible by remember { mutableStateOf(true) }
    // Because the flag is created with remember, it survives recomposition but returns to true
    // whenever this block leaves the composition and comes back.
    if (isButtonVisible) {
        PDSButton(
            onClick = { isButtonVisible = false },
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.add_initial_payment),
            iconRes = R.drawable.blue_plus,
            size = ButtonSize.L,
            style = ButtonStyle.OUTLINE,
            state = ButtonState.Enabled,
        )
    } else {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BuildPrePaymentBlock(
                prePaymentState = prePaymentState,
                onPrePaymentChange = onPrePaymentChange,
                onInfoClick = onInfoClick,
                modifier = Modifier.weight(1f)
            )
            PdsIcon(
                closeIcon(),
                Modifier.clickable {
                    // Closing the field also resets the amount to "", so the hidden field does not
                    // carry a stale prepayment.
                    isButtonVisible = true
                    onPrePaymentChange("")
                }
            )
        }
    }
}

/**
 * Installment form. It shows either the IIN field or the user-data block, followed by an optional
 * prepayment block. Both info actions open modal bottom sheets that share one sheet state and one
 * coroutine scope.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun InitialPaymentBlockContainer(
    inputState: State<String>,
    onInputChange: (String) -> Unit,
    prePaymentState: State<PDSInputState>,
    onPrePaymentChange: (String) -> Unit,
    showPrePayment: Boolean,
    viewModel: OnePageCheckoutViewModel,
) {
    // Read once per composition and later used to locate the fragment that hosts the bottom
    // sheets.
    val activity = PdsTheme.activity
    // A single remembered sheet state serves both the IIN sheet and the prepayment sheet.
    val bottomSheetState = rememberPdsModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // A user with a known first name only needs the IIN. Otherwise the user-data block
        // collects first name, last name and IIN.
        val firstName = viewModel.deliveryDelegate.currentUser?.firstname
        if (!firstName.isNullOrEmpty()) {
            BuildIinBlock(
                iinState = inputState,
                onValueChange = onInputChange,
                onAction = {
                    val fragment = findFragment(activity)
                    if (fragment != null) {
                        // If no fragment is found, the info tap shows nothing. Tapping the sheet
                        // text hides it inside a coroutine because hide suspends.
                        showPdsModalBottomSheet(fragment, bottomSheetState) {
                            Text(
                                text = stringResource(id = R.string.pre_payment_iin),
                                modifier = Modifier
                                    .padding(16.dp)
                                    .clickable { coroutineScope.launch { bottomSheetState.hide() } }
                            )
                        }
                    }
                },
            )
        } else {
            // In this branch IIN changes go to viewModel.setIin, not to onInputChange.
            BuildUserDataBlock(
                { viewModel.setUserFirstname(it) },
                { viewModel.setUserLastname(it) },
                inputState,
                { viewModel.setIin(it) },
                viewModel,
            )
        }
        // Controlled by the method's isPrepaymentAvailable flag, passed in by
        // PaymentsMethodContainer.
        if (showPrePayment) {
            InitialPaymentBlock(
                onInfoClick = {
                    val fragment = findFragment(activity)
                    if (fragment != null) {
                        // Shows the prepayment rules card. Tapping the card dismisses the sheet
                        // the same way as the IIN sheet.
                        showPdsModalBottomSheet(fragment, bottomSheetState) {
                            PrePaymentCard(
                                modifier = Modifier
                                    .padding(16.dp)
                                    .clickable { coroutineScope.launch { bottomSheetState.hide() } }
                            )
                        }
                    }
                },
                prePaymentState = prePaymentState,
                onPrePaymentChange = onPrePaymentChange,
            )
        }
    }
}

/**
 * Checklist of four prepayment rule texts, each shown in a row with a check icon. One 8dp value
 * sets the column spacing, the row spacing and the top padding of each text.
 */
@Composable
fun PrePaymentCard(
    modifier: Modifier = Modifier,
) {
    val spacerHalf = 8.dp
    Column(
        verticalArrangement = Arrangement.spacedBy(spacerHalf),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // map is used only to emit one row per string, and its resulting list is discarded.
        listOf(
            stringResource(id = R.string.pre_payment_min_sum),
            stringResource(id = R.string.pre_payment_monthly),
            stringResource(id = R.string.pre_payment_high),
            stringResource(id = R.string.pre_payment_pay_order)
        ).map { text ->
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacerHalf),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PdsIcon(
                    checkIcon(),
                    color = IconColor(PDSTheme.colors.accent.primary),
                )
                Text(
                    modifier = Modifier.padding(top = spacerHalf),
                    text = text,
                    style = PDSTheme.typography.paragraph.primaryRegular,
                    color = PDSTheme.colors.text.secondary
                )
            }
        }
    }
}
