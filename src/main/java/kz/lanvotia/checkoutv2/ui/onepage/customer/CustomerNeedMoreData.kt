/*
 * Renders the checkout customer step for a user whose phone is known but whose profile still lacks
 * a name or e-mail, and submits the completed data. CustomerNeedMoreDataBlockVM connects the view
 * model's messages flow and profile update to CustomerNeedMoreDataBlock, which places the content
 * inside the common step frame. The content keeps local state for the save button, both inputs and
 * the typed text. A coroutine collects the result flow to switch the button between loading and
 * enabled and to put error text on the matching input. Pressing save builds a
 * CustomerState.Authorized from the phone, the typed name and e-mail, and the stored last name.
 */
package kz.lanvotia.checkoutv2.ui.onepage.customer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import kotlinx.coroutines.flow.Flow

import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.checkoutv2.ui.onepage.common.FullBlockCommon
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import result.Result2 as Result
import pds.theme.PdsTheme
import timber.log.Timber

@Composable
fun CustomerNeedMoreDataBlock(
    profileData: CustomerState.NeedMoreData,
    flow: Flow<Result<*>>,
    onSave: (CustomerState.Authorized) -> Unit,
    viewModel: OnePageCheckoutViewModel
) {
    // The step title comes from a string resource, and all of the form is passed as the frame's
    // content slot.
    FullBlockCommon(stringResource(R.string.checkout_step_customer), content = {
        CustomerNeedMoreDataContent(profileData, flow, onSave, viewModel)
    })
}

@Composable
fun CustomerNeedMoreDataBlockVM(
    profileData: CustomerState.NeedMoreData,
    viewModel: OnePageCheckoutViewModel
) {
    // Results of the save arrive on the same messages flow that the content collects, so the
    // button and field errors react to this update call.
    CustomerNeedMoreDataBlock(profileData, viewModel.userDelegate.messagesFlow, {
        viewModel.userDelegate.updateProfile(viewModel, it, false)
    }, viewModel)
}

/**
 * Customer block
 */
@Composable
fun CustomerNeedMoreDataContent(
    profileData: CustomerState.NeedMoreData,
    flow: Flow<Result<*>>,
    onSave: (CustomerState.Authorized) -> Unit,
    viewModel: OnePageCheckoutViewModel = viewModel()
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Starts enabled. Loading results switch it to loading, Success and every Error branch
        // switch it back to enabled, and Idle leaves it as it is.
        val buttonState = remember { mutableStateOf(ButtonState.Enabled) }
        // Both input states are seeded from the profile, and the flow collector writes error
        // states into their state holders.
        val nameInputState = rememberPDSInputState(text = profileData.name)
        val emailInputState = rememberPDSInputState(text = profileData.mail)

        // Keyed on Unit, so collection starts once when the content enters composition and runs
        // until it leaves; a different flow passed on recomposition is not picked up.
        LaunchedEffect(Unit) {
            flow.collect {
                when (it) {
                    is Result.Loading -> {
                        buttonState.value = ButtonState.Loading
                    }

                    is Result.Idle -> {

                    }

                    is Result.Success -> {
                        buttonState.value = ButtonState.Enabled
                        Timber.d("User data changed")
                    }

                    is Result.Error -> {
                        // The error map's "field" entry chooses which input shows the "message"
                        // entry. Any other field value only re-enables the button.
                        if (it.hashmap["field"] == "email") {
                            buttonState.value = ButtonState.Enabled
                            emailInputState.stateHolder.value = InputState.ERROR(it.hashmap["message"] as String)
                        } else if (it.hashmap["field"] == "name") {
                            buttonState.value = ButtonState.Enabled
                            nameInputState.stateHolder.value = InputState.ERROR(it.hashmap["message"] as String)
                        } else {
                            buttonState.value = ButtonState.Enabled
                        }
                        Timber.d("User data change error: ${it.hashmap}")
                    }
                }
            }
        }

        // These hold the values sent on save and start from the profile, so a field that is not
        // shown still submits its stored value. For example, with name "Aida" no name input
        // appears and save sends "Aida".
        val name = remember { mutableStateOf(profileData.name) }
        val email = remember { mutableStateOf(profileData.mail) }

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.checkout_green_check),
                contentDescription = null
            )
            Text(
                text = profileData.phone,
                color = PdsTheme.colors.text().primary,
                style = PdsTheme.typography.body.regular,
                modifier = Modifier.padding(start = 8.dp)
            )
        }
        // An editable name input is shown only for an empty stored name. Otherwise the name
        // appears as plain text, indented to line up past the check icon.
        if (profileData.name.isEmpty()) {
            // Builds the label as the prompt followed by an asterisk, but only its plain text is
            // passed to the field.
            val ph1 = buildAnnotatedString {
                append(stringResource(R.string.enter_fname))
                withStyle(SpanStyle(color = PdsTheme.colors.label().required)) {
                    append("")
                    append("*")
                }
            }
            val focusRequester = remember { FocusRequester() }
            // Requests focus once, when the name input first enters composition, so the user can
            // type immediately.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
            PDSTextField(
                state = nameInputState,
                onValueChange = {
                    name.value = it
                },
                modifier = Modifier
                    .padding(top = 10.dp)
                    .focusRequester(focusRequester),
                size = InputSize.XXL,
                label = ph1.text,
                helper = stringResource(R.string.enter_fname_desc)
            )
        } else {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.padding(start = 24.dp, top = 10.dp),
            ) {
                Text(
                    text = profileData.name,
                    color = PdsTheme.colors.text().primary,
                    style = PdsTheme.typography.body.regular,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }
        // The e-mail input appears only when the stored mail is null or empty and at least one of
        // the view model or delivery checks is true. For example, mail null with delivery allowed
        // shows the field, while a stored mail hides it whatever the checks say.
        if ((viewModel.requiresEmail() || viewModel.deliveryDelegate.isDeliveryAllowed() ||
            viewModel.deliveryDelegate.canProceedWithDelivery() || viewModel.requiresEmail()) &&
            profileData.mail.isNullOrEmpty()) {
            val ph2 = buildAnnotatedString {
                append(stringResource(R.string.enter_email_v2))
                withStyle(SpanStyle(color = PdsTheme.colors.label().required)) {
                    append("")
                    append("*")
                }
            }
            val focusRequester2 = remember { FocusRequester() }
            PDSTextField(
                state = emailInputState,
                onValueChange = {
                    email.value = it
                },
                modifier = Modifier
                    .padding(top = 10.dp)
                    .focusRequester(focusRequester2),
                size = InputSize.XXL,
                label = ph2.text,
                helper = stringResource(R.string.enter_email_desc), keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email
                )
            )
        }

        PDSButton(
            text = stringResource(R.string.save),
            onClick = remember(key1 = onSave, key2 = profileData) {
                {
                    onSave(
                        CustomerState.Authorized(
                            phone = profileData.phone,
                            name = name.value,
                            mail = email.value,
                            lastName = profileData.lastName ?: ""
                        )
                    )
                }
            },
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            size = ButtonSize.XL,
            style = ButtonStyle.ACCENT,
            state = buttonState.value
        )
    }
}
