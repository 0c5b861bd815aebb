/*
 * Renders the checkout's customer step for a user who is not signed in, as a single phone field
 * inside a titled block. The view-model wrapper connects the field to the user delegate: pressing
 * Done calls login with the phone state's current value. Error results collected from the
 * delegate's event flow put the field into an error state with their message. The caller-owned
 * phoneState is rewritten on every text change, so it follows what was typed.
 */
package kz.lanvotia.checkoutv2.ui.onepage.customer

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.Flow
import kz.lanvotia.auth.domain.usecases.RegisterStatus
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.checkoutv2.ui.onepage.common.FullBlockCommon
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import phone.format.PhoneVisualTransformation
import result.Result2 as Result

@Composable
fun CustomerUnauthorizedBlock(
    phoneState: MutableState<String>,
    registerStatusFlow: Flow<Result<*>>,
    onCheckRegistered: () -> Unit
) {
    FullBlockCommon(title = stringResource(R.string.checkout_step_customer)) {
        CustomerUnauthorizedContent(phoneState, registerStatusFlow, onCheckRegistered)
    }
}

/**
 * The lambda reads phoneState.value when Done is pressed, not when it is composed, so login gets
 * the last typed number.
 */
@Composable
fun CustomerUnauthorizedBlockVM(
    phoneState: MutableState<String>,
    vm: OnePageCheckoutViewModel = hiltViewModel(),
) {
    CustomerUnauthorizedBlock(
        phoneState = phoneState,
        registerStatusFlow = vm.userDelegate.eventsFlow,
        onCheckRegistered = { vm.userDelegate.login(phoneState.value, vm) }
    )
}

@Composable
fun CustomerUnauthorizedContent(
    phoneState: MutableState<String>,
    registerStatusFlow: Flow<Result<*>>,
    onCheckRegistered: () -> Unit
) {
    val pdsInputState = rememberPDSInputState(state = InputState.ENABLED)
    val focusRequester = remember { FocusRequester() }

    // Runs once when the content first enters composition, so the field is focused without a tap.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    val typeMask = remember { PhoneVisualTransformation() }
    // The raw digits survive configuration changes here, while phoneState is kept by the caller.
    val textState = rememberSaveable { mutableStateOf("") }

    // Keyed on the text, so the choice is recomputed on each change: blank input gets no
    // transformation, and anything else is shown through the phone mask.
    val visualTransformation = remember(textState.value) {
        mutableStateOf(
            if (textState.value.isBlank()) VisualTransformation.None else typeMask
        )
    }

    // Collects while this content stays composed. Only Error results with a "message" entry change
    // the field; other results, and errors without that entry, leave its state untouched.
    LaunchedEffect(Unit) {
        registerStatusFlow.collect { resource ->
            if (resource is Result.Error) {
                val messageFromError: String? = resource.hashmap["message"]
                if (messageFromError != null) {
                    pdsInputState.stateHolder.value = InputState.ERROR(
                        error = messageFromError
                    )
                }
            }
        }
    }

    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)

    // Remembered per callback instance, so KeyboardActions gets the same lambda until
    // onCheckRegistered changes.
    val onDone: KeyboardActionScope.() -> Unit = remember(onCheckRegistered) {
        { onCheckRegistered() }
    }
    val keyboardActions = KeyboardActions(onDone = onDone)

    // Example: typing "1234567890" sets textState to "1234567890" and phoneState to "71234567890".
    val onValueChange = remember(textState, phoneState) {
        { text: String ->
            textState.value = text
            // The stored phone number carries the country code prefix
            phoneState.value = "7$text"
        }
    }

    PDSTextField(
        size = InputSize.XL,
        modifier = Modifier
            .focusRequester(focusRequester),
        state = pdsInputState,
        label = stringResource(R.string.phone_num),
        visualTransformation = visualTransformation.value,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        maxLength = 10,
        onValueChange = onValueChange,
    )
}
