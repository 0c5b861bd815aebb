/*
 * Shows an edit sheet for an authorized customer's name and email, and sends the edited data to
 * the view model's user delegate to be saved. EditCustomerBottomSheet reads the delegate's UI
 * state and draws content only for a successful Authorized state. EditCustomerContent holds the
 * input, focus and button state. UserDataCollector collects the save results from the delegate's
 * message flow and writes the loading or error state back into the same button and field states;
 * on success it hides the sheet. Focus moves to the name field each time the sheet reaches
 * Expanded.
 */
package kz.lanvotia.checkoutv2.ui.onepage.customer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import kz.lanvotia.mobile.R
import result.Result2

@Composable
fun EditCustomerBottomSheet(
    modalBottomSheetState: PdsModalBottomSheetState,
    viewModel: OnePageCheckoutViewModel,
) {
    // A Loading or Error result, or any state other than Authorized, yields null, so the sheet
    // body stays empty.
    val customerState = (viewModel.userDelegate.uiState.collectAsState().value as? Result2.Success)?.value as? CustomerState.Authorized
    if (customerState != null) {
        EditCustomerContent(
            modalBottomSheetState,
            customerState,
            viewModel.userDelegate.messagesFlow
        ) {
            // The edited Authorized state is passed on together with the view model itself.
            viewModel.userDelegate.updateProfile(viewModel, it, false)
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EditCustomerContent(
    modalBottomSheetState: PdsModalBottomSheetState,
    customerState: CustomerState.Authorized,
    userDataChangedFlow: Flow<Result2<*>>,
    onSave: (CustomerState.Authorized) -> Unit
) {
    val keyboard = LocalSoftwareKeyboardController.current
    val phone = customerState.phone
    // Starts Enabled; the collector switches it to Loading while a save runs and back to Enabled
    // when it ends.
    val buttonState = remember { mutableStateOf(ButtonState.Enabled) }
    val requestFocus = remember { FocusRequester() }
    // The fields start from the current name and email; the collector writes error states into
    // these same holders.
    val nameState = rememberPDSInputState(text = customerState.name)
    val mailState = rememberPDSInputState(text = customerState.mail)

    Column(modifier = Modifier
        .wrapContentHeight()
        .fillMaxWidth()
        .padding(horizontal = 16.dp)) {

        // Keyed on Unit, so collection starts once when this content enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            userDataChangedFlow.collect(UserDataCollector(buttonState, mailState, nameState, modalBottomSheetState))
        }

        // Reruns on every change of the sheet value, but only the Expanded value focuses the name
        // field.
        LaunchedEffect(key1 = modalBottomSheetState.currentValue) {
            if (modalBottomSheetState.currentValue == PdsModalBottomSheetValue.Expanded) {
                requestFocus.requestFocus()
            }
        }

        // Attached to the email field so that the name field's Next action can move focus there.
        val secondRef = remember { FocusRequester() }
        PDSTextField(
            size = InputSize.XXL,
            modifier = Modifier
                .padding(top = 8.dp)
                .focusRequester(requestFocus),
            state = nameState,
            label = stringResource(R.string.enter_fname),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Next,
                keyboardType = KeyboardType.Text
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    secondRef.requestFocus()
                }
            )
        )
        // No ImeAction is set here, so the email field defines no keyboard action.
        PDSTextField(
            size = InputSize.XXL,
            modifier = Modifier
                .padding(top = 8.dp)
                .focusRequester(secondRef),
            state = mailState,
            label = stringResource(R.string.e_mail),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Email
            ),
            helper = stringResource(R.string.receipt_to_email)
        )

        PDSButton(
            onClick = {
                onSave(CustomerState.Authorized(phone,nameState.textState.value as String, mailState.textState.value as String, null))
                keyboard?.hide()
            }, modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 8.dp,
                    bottom = 16.dp
                ),
            text = stringResource(R.string.save),
            size = ButtonSize.L,
            style = ButtonStyle.SECONDARY,
            state = buttonState.value,
        )
    }
}
