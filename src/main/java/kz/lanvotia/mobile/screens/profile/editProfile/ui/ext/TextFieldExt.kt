/*
 * Builds the scrollable profile form as Compose UI for EditProfileFragment, seeding each input
 * from the profile held in a Success state. Name, surname, email and IIN forward edits to view
 * model callbacks. Phone and date of birth are shown disabled. A LaunchedEffect collects the view
 * model's event stream and, on an error result, puts the input named in the error's map into an
 * error state with its message. A hint under the IIN field embeds the formatted phone number.
 */
package kz.lanvotia.mobile.screens.profile.editProfile.ui.ext

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ireward.htmlcompose.HtmlText
import result.Result2 as Result
import formatters.PhoneFormatter
import inputicon.InputIcon
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import kz.lanvotia.mobile.screens.profile.editProfile.EditProfileFragment
import state.EditProfileState
import theme.getColors
import theme.getTypography

@Composable
fun InitIINTextUi(phone: String) {
    // Inserts the formatted phone into the change_iin_text resource, and HtmlText renders the
    // result as HTML, so markup in the resource shows as styling.
    val iinHintText = stringResource(R.string.change_iin_text, PhoneFormatter.format(phone))
    HtmlText(iinHintText)
}

/**
 * Declared as an extension on EditProfileFragment so the form can reach that fragment's
 * editProfileViewModel and getString.
 */
@Composable
fun EditProfileFragment.InitTextFieldsUi(uiState: EditProfileState.Success) {
    val profile = uiState.profile

    // Background comes before padding in the chain, so the surface colour also fills the 16.dp
    // padded edge; verticalScroll lets the form scroll when it is taller than the screen.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .background(color = getColors().background().surface, shape = RectangleShape)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.profile_info),
            color = getColors().text().title,
            style = getTypography().title.large
        )
        // Spacers with top padding give a 16.dp gap between the blocks of the form.
        Spacer(modifier = Modifier.padding(top = 16.dp))

        // These states are created before the LaunchedEffect below, because the error handler
        // writes into them; a null iin starts as an empty field.
        val firstNameState = rememberPDSInputState(text = profile.name)
        val lastNameState = rememberPDSInputState(text = profile.surname)
        val emailState = rememberPDSInputState(text = profile.email)
        val iinState = rememberPDSInputState(text = profile.iin ?: "")

        // Keyed on Unit, so collection starts once when the form enters composition, is not
        // restarted by recomposition, and is cancelled when the form leaves.
        LaunchedEffect(Unit) {
            editProfileViewModel.events.collect {
                when (it) {
                    is Result.Error<*> -> {
                        // Errors are routed by the map's "field" value. For example, field "email"
                        // with message "Invalid" sets the email input to ERROR("Invalid"). Any
                        // other field value changes no input, and Loading and Success events
                        // change nothing either.
                        if(it.hashmap["field"] == "email"){
                            emailState.stateHolder.value = InputState.ERROR(it.hashmap["message"] as String)
                        } else if (it.hashmap["field"] == "name"){
                            firstNameState.stateHolder.value = InputState.ERROR(it.hashmap["message"] as String)
                        } else if (it.hashmap["field"] == "iin"){
                            iinState.stateHolder.value = InputState.ERROR(it.hashmap["message"] as String)
                        }
                    }
                    is Result.Loading<*> -> {}
                    is Result.Success<*> -> it.value
                    else -> {

                    }
                }
            }
        }

        // The warning icon depends on textState, so it shows while the field is empty and
        // disappears after recomposition once text is entered.
        PDSTextField(
            size = InputSize.XXL,
            state = firstNameState,
            label = getString(R.string.fname),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text
            ),
            icon = if (firstNameState.textState.value.isEmpty()) InputIcon(
                iconId = R.drawable.ic_warning, iconColor = getColors().status().warning
            ) else null,
            onValueChange = editProfileViewModel.onNameChanged
        )

        Spacer(modifier = Modifier.padding(top = 16.dp))

        PDSTextField(
            size = InputSize.XXL,
            state = lastNameState,
            label = getString(R.string.lname),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text
            ),
            icon = if (lastNameState.textState.value.isEmpty()) InputIcon(
                iconId = R.drawable.ic_warning, iconColor = getColors().status().warning
            ) else null,
            onValueChange = editProfileViewModel.onSurnameChanged
        )

        Spacer(modifier = Modifier.padding(top = 16.dp))

        // Phone is shown formatted, in the DISABLED state and with no onValueChange, so it cannot
        // be edited here.
        val phoneState = rememberPDSInputState(
            text = PhoneFormatter.format(profile.phone), state = InputState.DISABLED
        )
        PDSTextField(
            size = InputSize.XXL,
            state = phoneState,
            label = getString(R.string.phone)
        )

        Spacer(modifier = Modifier.padding(top = 16.dp))

        PDSTextField(
            size = InputSize.XXL,
            state = emailState,
            label = getString(R.string.email_subscription),
            icon = if (emailState.textState.value.isEmpty()) InputIcon(
                iconId = R.drawable.ic_warning, iconColor = getColors().status().warning
            ) else null,
            onValueChange = editProfileViewModel.onEmailChanged
        )
        Spacer(modifier = Modifier.padding(top = 16.dp))
        PDSTextField(
            size = InputSize.XXL,
            state = iinState,
            label = getString(R.string.iin),
            icon = if (iinState.textState.value.isEmpty()) InputIcon(
                iconId = R.drawable.ic_warning, iconColor = getColors().status().warning
            ) else null,
            onValueChange = editProfileViewModel.onIinChanged
        )

        // The IIN hint comes directly after the IIN field with no spacer, so it reads as that
        // field's caption.
        InitIINTextUi(profile.phone)
        Spacer(modifier = Modifier.padding(top = 16.dp))

        // A null birthday is shown as an empty, disabled field.
        val dobState = rememberPDSInputState(text = profile.birthday ?: "", state = InputState.DISABLED)
        PDSTextField(
            size = InputSize.XXL,
            state = dobState,
            label = getString(R.string.dob),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            onValueChange = editProfileViewModel.onNameChanged
        )
    }
}
