/*
 * Shows a Compose form for adding or editing a receiver's name and phone, and passes the result to
 * EditReceiverViewModel. The fragment arguments decide the mode: with a receiver id it edits and
 * also shows make-main and delete buttons; without one, saving creates a receiver. Every save path
 * runs the shared field check first and calls the view model only if both fields pass. The view
 * model answers through eventFlow, and a Created, Delete or Edited event closes the screen by
 * popping the back stack. The two input states start empty and are filled from the arguments once,
 * on first composition.
 */
package kz.lanvotia.superapp.profile.editReceiver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import inputicon.InputIcon
import base.BaseFragment
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.SuperAppButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PageContainer
import kz.lanvotia.mobile.pixeldesignsystem.compose.header.SuperAppHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.SuperAppInputNotErrorText
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.superapp.profile.address.components.RoundButton
import app.resources4.DrawableIds
import resources.StringResources
import phone.format.PhoneVisualTransformation

class EditReceiverFragment : BaseFragment() {
    /**
     * The viewModels delegate scopes the view model to this fragment, so it is kept across
     * configuration changes while the fragment stays on the back stack.
     */
    private val viewModel by viewModels<EditReceiverViewModel>()
    /**
     * A null receiverId means create mode; the title, the edit-only row and the footer's choice
     * between edit and create all depend on it. If the fragment has no arguments bundle, all four
     * values are null.
     */
    private val receiverId by lazy { arguments?.getString("RECEIVER_ID") }
    private val name by lazy { arguments?.getString("NAME") }
    private val phone by lazy { arguments?.getString("PHONE") }
    /**
     * getBoolean returns false for a missing key, so this is null only when there is no arguments
     * bundle; the footer treats null as false.
     */
    private val isDefault by lazy { arguments?.getBoolean("IS_DEFAULT") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = setContent {
        // The initial value is null, which falls into the else branch below, so nothing navigates
        // until the view model emits.
        val navigationState = viewModel.eventFlow.collectAsState(initial = null)

        // The effect is keyed on the collected value, so it restarts each time a different event
        // arrives and reacts only to the three finishing actions.
        LaunchedEffect(navigationState.value) {
            when (navigationState.value) {
                EditReceiverAction.Created,
                EditReceiverAction.Delete,
                EditReceiverAction.Edited -> {
                    // Leaves the form after a create, delete or edit has been reported, returning
                    // to the previous destination.
                    findNavController().popBackStack()
                }
                else -> Unit
            }
        }

        // state holds the name field and state1 holds the phone field; both begin empty and
        // enabled until the prefill effect below writes the argument values.
        val state = rememberPDSInputState(state = InputState.ENABLED, text = "")
        val state1 = rememberPDSInputState(state = InputState.ENABLED, text = "")

        // Marks a blank name and a phone of other than 10 digits as errors, as the save and make-main
        // buttons check them; true when either is marked.
        fun markInvalidFields(): Boolean {
            // Both checks always run, with no early return, so one tap can mark both fields at
            // once; for example, name "  " and phone "70112" mark both fields and return true.
            var hasError = false

            if (state.textState.value.isBlank()) {
                state.stateHolder.value = InputState.ERROR("")
                hasError = true
            }

            // The check counts the characters in textState, not the formatted text on screen; a
            // nine-character entry such as "701234567" fails it.
            if (state1.textState.value.length != 10) {
                state1.stateHolder.value = InputState.ERROR("")
                hasError = true
            }
            return hasError
        }

        // Keyed on Unit, the prefill runs once each time this content enters composition; a
        // missing name or phone becomes an empty string, which the save check then flags.
        LaunchedEffect(key1 = Unit) {
            state.textState.value = name ?: ""
            state1.textState.value = phone ?: ""
        }

        // The background drawable is stretched with FillBounds to cover the whole page behind the
        // header, the content and the footer.
        PageContainer(
            modifier = Modifier.paint(
                painter = painterResource(DrawableIds.ic_super_app_backgorund_new),
                contentScale = ContentScale.FillBounds,
            ),
            content = {
                SuperAppHeader(
                    title = stringResource(if (receiverId == null) StringResources.add_receiver_title else StringResources.edit_receiver_button),
                    onBack = {
                        findNavController().popBackStack()
                    },
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The rounded card uses the palette's primary colour as its fill, with inner
                    // padding around the two inputs, which are spaced 10 dp apart.
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(
                                color = PDSTheme.colors.palette.primary,
                                shape = RoundedCornerShape(24.dp),
                            )
                            .padding(horizontal = 16.dp, vertical = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Name input bound to state; markInvalidFields sets its ERROR state and a
                        // save call reads its text.
                        SuperAppInputNotErrorText(
                            size = InputSize.XL,
                            modifier = Modifier.fillMaxWidth(),
                            state = state,
                            label = stringResource(StringResources.first_last_name),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                            iconError = InputIcon(DrawableIds.error_icon, null)
                        )

                        // PhoneVisualTransformation changes only how the number is displayed;
                        // validation and the view model read the text in state1, which maxLength
                        // keeps to 10 characters, the length the check requires.
                        SuperAppInputNotErrorText(
                            size = InputSize.XL,
                            modifier = Modifier.fillMaxWidth(),
                            state = state1,
                            label = stringResource(StringResources.phone),
                            visualTransformation = PhoneVisualTransformation(),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                            iconError = InputIcon(DrawableIds.error_icon, null),
                            maxLength = 10
                        )
                    }

                    // The make-main and delete buttons appear only when editing an existing
                    // receiver, because both need its id.
                    if (receiverId != null) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Sends the current field text untrimmed and forces the default flag
                            // to true, after the same blank-name and length checks the save button
                            // runs.
                            RoundButton(
                                modifier = Modifier,
                                text = stringResource(StringResources.super_app_profile_make_main),
                                icon = DrawableIds.ic_super_app_star,
                                onClick = {
                                    if (!markInvalidFields()) {
                                        // The let also keeps the call from running if receiverId
                                        // is null, although this row is shown only when it is not.
                                        receiverId?.let {
                                            viewModel.editReceiver(
                                                it,
                                                state.textState.value,
                                                state1.textState.value,
                                                true
                                            )
                                        }
                                    }
                                }
                            )

                            // Keeps a fixed 24 dp gap between the two round buttons inside the
                            // SpaceBetween row.
                            Spacer(modifier = Modifier.width(24.dp))

                            RoundButton(
                                modifier = Modifier,
                                text = stringResource(StringResources.super_app_profile_remove_contact),
                                icon = DrawableIds.ic_super_app_trash,
                                onClick = {
                                    receiverId?.let {
                                        // Delete runs at once, without the field checks, since it
                                        // needs only the id; the Delete event it leads to closes
                                        // the screen.
                                        viewModel.deleteReceiver(it)
                                    }
                                }
                            )
                        }
                    }
                }
            },
            footer = {
                SuperAppButton(
                    onClick = {
                        if (!markInvalidFields()) {
                            // With an id the receiver is edited; without one, createReceiver runs
                            // instead. The edit path trims the name, so "  Alex  " is sent as
                            // "Alex", while create sends the text as typed.
                            receiverId?.let {
                                // Keeps the receiver's current default flag, taken from the
                                // arguments, so a plain save does not change which receiver is the
                                // main one.
                                viewModel.editReceiver(
                                    it,
                                    state.textState.value.trim(),
                                    state1.textState.value,
                                    isDefault ?: false
                                )
                            } ?: viewModel.createReceiver(
                                state.textState.value,
                                state1.textState.value
                            )
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    text = stringResource(StringResources.save),
                    textColor = PDSTheme.colors.palette.primary,
                    state = ButtonState.Enabled
                )
            }
        )
    }
}
