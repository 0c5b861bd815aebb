/*
 * Renders three required text fields for the customer: first name, last name and IIN. The names
 * start from the view model's authorized-user data and the IIN starts from the state passed in.
 * The input states created here are shared with a FieldErrorEmitter, which collects the user
 * delegate's message flow so that validation errors appear on these same fields. Every edit is
 * forwarded through the caller's setter lambdas. The profile is sent to updateProfile only from
 * the first-name field, when it loses focus or its Next action fires.
 */
@file:JvmName("PaymentUserDataKt")

package kz.lanvotia.checkoutv2.ui.onepage.payment

import android.text.TextUtils
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.checkoutv2.ui.onepage.customer.CustomerState.Authorized
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import theme.pdsColors

@Composable
public fun BuildUserDataBlock(
    onSetUserFirstName: (String) -> Unit,
    onSetUserLastName: (String) -> Unit,
    iin: State<String?>,
    setIIN: (String) -> Unit,
    onePageCheckoutViewModel: OnePageCheckoutViewModel,
) {
    // collectAsState makes this block recompose whenever userData changes. The value is null until
    // an authorized user is present.
    val customerStore: State<Authorized?> = onePageCheckoutViewModel.userDelegate
        .userData
        .collectAsState()
    val value: Authorized? = customerStore.value

    // When there is no user yet, both name fields start with an empty string.
    val pDSInputStateLastName = rememberPDSInputState(
        InputState.ENABLED,
        value?.lastName ?: ""
    )
    val pDSInputStateIin = rememberPDSInputState(InputState.ENABLED, iin.value ?: "")
    val pDSInputStateFirstName = rememberPDSInputState(
        InputState.ENABLED,
        value?.name ?: ""
    )
    // Keyed on Unit, so one collection starts with this composition, is not restarted on
    // recomposition, and is cancelled when the block leaves the composition.
    LaunchedEffect(Unit) {
        onePageCheckoutViewModel.userDelegate.messagesFlow.collect(
            FieldErrorEmitter(
                pDSInputStateIin,
                pDSInputStateLastName,
                pDSInputStateFirstName
            )
        )
    }

    // Field labels end with a styled "*" marking them as required
    val firstNameLabel = buildAnnotatedString {
        append(stringResource(R.string.enter_fname))
        withStyle(SpanStyle(color = pdsColors().text.accent)) {
            append("")
            append("*")
        }
    }
    val focusManager = LocalFocusManager.current
    // Remembers whether the first-name field was focused at the previous focus event. This lets
    // the save below run only when focus goes from true to false, and not on the first callback,
    // where the field reports unfocused.
    val firstNameWasFocused = remember { mutableStateOf(false) }

    PDSTextField(
        size = InputSize.XL,
        modifier = Modifier.padding(top = 12.dp).fillMaxWidth(1.0f).onFocusChanged { focusState ->
            // Saves the entered name once the first-name field loses focus
            if (!focusState.isFocused && firstNameWasFocused.value) {
                // Phone and mail are copied from the current userData, or become empty when it is
                // null. Both names are taken from the live text of the fields, so any last-name
                // edit is saved along with the first name.
                val customer = Authorized(
                    customerStore.value?.phone ?: "",
                    pDSInputStateFirstName.textState.value,
                    customerStore.value?.mail ?: "",
                    pDSInputStateLastName.textState.value
                )
                onePageCheckoutViewModel.userDelegate.updateProfile(onePageCheckoutViewModel, customer, true)
            }
            // Updated after the check so that the next event is compared with this one. For
            // example, the sequence unfocused, focused, unfocused triggers exactly one save.
            firstNameWasFocused.value = focusState.isFocused
        },
        state = pDSInputStateFirstName,
        label = firstNameLabel.text,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions(onNext = {
            val customer = Authorized(
                customerStore.value?.phone ?: "",
                pDSInputStateFirstName.textState.value,
                customerStore.value?.mail ?: "",
                pDSInputStateLastName.textState.value
            )
            onePageCheckoutViewModel.userDelegate.updateProfile(onePageCheckoutViewModel, customer, true)
            focusManager.clearFocus(false)
        }),
        onValueChange = { onSetUserFirstName(it) }
    )

    val lastNameLabel = buildAnnotatedString {
        append(stringResource(R.string.enter_lname))
        withStyle(SpanStyle(color = pdsColors().text.accent)) {
            append("")
            append("*")
        }
    }
    val lastNameFocusManager = LocalFocusManager.current

    // The last-name field only forwards edits through onSetUserLastName. Its Next action clears
    // focus and does not save the profile.
    PDSTextField(
        size = InputSize.XL,
        modifier = Modifier.fillMaxWidth(1.0f),
        state = pDSInputStateLastName,
        label = lastNameLabel.text,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(onNext = {
            lastNameFocusManager.clearFocus(false)
        }),
        onValueChange = { onSetUserLastName(it) }
    )

    val iinLabel = buildAnnotatedString {
        append(stringResource(R.string.iin))
        withStyle(SpanStyle(color = pdsColors().text.accent)) {
            append("")
            append("*")
        }
    }
    val iinFocusManager = LocalFocusManager.current

    // The filter is TextUtils.isDigitsOnly, which returns false for text such as "12a", so only
    // all-digit input passes. The Done action closes editing by clearing focus, and each accepted
    // edit goes to setIIN.
    PDSTextField(
        size = InputSize.XL,
        modifier = Modifier.fillMaxWidth(1.0f),
        state = pDSInputStateIin,
        label = iinLabel.text,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {
            iinFocusManager.clearFocus(false)
        }),
        filter = { text: String -> TextUtils.isDigitsOnly(text) },
        helper = stringResource(R.string.pre_payment_iin),
        onValueChange = { setIIN(it) }
    )
}
