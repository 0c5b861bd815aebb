/*
 * Shows a Compose screen, hosted in a fragment, where the user enters a receiver's name and phone
 * and saves them, either adding a receiver or editing one whose id arrives in the fragment
 * arguments. The fragment passes that id to EditReceiverViewModel and starts a load before the
 * user acts. The view model's title and phone flows then fill the two text fields, while typed
 * text flows back through its change callbacks. Pressing save sets the button to loading and
 * launches edit. Results come back as events on the view model's channel, which either close the
 * screen or show a snackbar.
 */
package kz.lanvotia.mobile.screens.profile.editReceiver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PageContainer
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar
import kz.lanvotia.mobile.R
import base.BaseBindingFragment
import debug.DebugLogger
import phone.format.PhoneVisualTransformation

class EditReceiverFragment : BaseBindingFragment() {
    private val viewModel: EditReceiverViewModel by viewModels()
    /**
     * Read lazily from the arguments on first use. Null or blank means the screen adds a new
     * receiver instead of editing one.
     */
    private val receiverId: String? by lazy { arguments?.getString("RECEIVER_ID") }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setContent {
            PDSTheme {
                OnSetContent()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLogger.register(this)
        
        // Loading starts only for a non-blank id. Because this runs on every view creation,
        // returning to this fragment with a recreated view triggers the load again. The button
        // shows Loading until the view model changes buttonState.
        receiverId?.let { id ->
            if (id.isNotBlank()) {
                viewModel.receiverId = id
                viewModel.buttonState.value = ButtonState.Loading
                // Runs in the view model's scope, so the load is tied to the view model's lifetime
                // rather than to the fragment's view.
                viewModel.viewModelScope.launch {
                    viewModel.load()
                }
            }
        }
    }

    @Composable
    private fun EventBlock() {
        // The constant key starts the collector once when this block enters composition, and
        // recompositions do not restart it. receiveAsFlow hands each event to a single collector.
        // collectLatest cancels an unfinished handler when a newer event arrives.
        LaunchedEffect("EventBlock") {
            viewModel.eventChannel.receiveAsFlow().collectLatest {
                when (it) {
                    EditReceiverEvent.ShowSuccess -> {
                        // Success and an explicit back request both pop one back-stack entry,
                        // which closes this screen.
                        findNavController().popBackStack()
                    }
                    EditReceiverEvent.NavigateBack -> {
                        findNavController().popBackStack()
                    }
                    is EditReceiverEvent.ShowError -> {
                        // The error text from the event is shown over the fragment's root view.
                        // requireView throws if the view no longer exists.
                        Snackbar.make(requireView(), it.message, Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    @Composable
    private fun OnSetContent() {
        // The header title uses the same non-blank id check as onViewCreated. An edit screen
        // therefore shows the edit title, and a missing or blank id shows the add title.
        PageContainer(
            modifier = Modifier.padding(top = 1.dp),
            content = {
                val isEditMode = receiverId?.isNotBlank() == true
                PdsTopAppBar(
                    title = stringResource(
                        if (isEditMode)
                            R.string.edit_receiver_button
                        else
                            R.string.add_receiver_button
                    ),
                    hasNavigation = true
                )
            },
            centerContent = {
                EventBlock()
                val titleState = rememberPDSInputState()
                LaunchedEffect(Unit) {
                    // Every emitted title overwrites the field's text, so loaded data replaces
                    // what is shown. Typed text reaches the view model only through
                    // titleTextChanged.
                    viewModel.title.collect {
                        titleState.textState.value = it
                    }
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(PDSTheme.colors.background.primary)
                        .padding(
                            horizontal = 14.dp,
                            vertical = 16.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Поле для имени получателя
                    val nameString = getString(R.string.fname)
                    // Name input is capped at 40 characters.
                    PDSTextField(
                        size = InputSize.XXL,
                        state = titleState,
                        label = nameString,
                        maxLength = 40,
                        onValueChange = viewModel.titleTextChanged
                    )
                    
                    // Поле для телефона получателя
                    val phoneState = rememberPDSInputState()
                    LaunchedEffect(Unit) {
                        // Mirrors the title sync. Each phone value from the view model replaces
                        // the field text.
                        viewModel.phone.collect {
                            phoneState.textState.value = it
                        }
                    }
                    val phoneString = getString(R.string.phone)
                    // PhoneVisualTransformation changes only how the text is displayed, not the
                    // text held in phoneState. The numeric keyboard and the limit of 10 apply to
                    // the raw digits, which phoneTextChanged receives unformatted.
                    PDSTextField(
                        size = InputSize.XXL,
                        modifier = Modifier.padding(top = 16.dp),
                        state = phoneState,
                        label = phoneString,
                        visualTransformation = PhoneVisualTransformation(),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        ),
                        maxLength = 10,
                        onValueChange = { viewModel.phoneTextChanged(it) },
                    )
                }
            },
            footer = {
                val buttonState by viewModel.buttonState.collectAsState()
                val saveChangesString = stringResource(R.string.save_changes)
                PDSButton(
                    onClick = {
                        viewModel.buttonState.value = ButtonState.Loading
                        viewModel.viewModelScope.launch {
                            // The button is set to Loading before this launch and stays that way
                            // until the view model updates buttonState. The save runs in the view
                            // model's scope, so it is not cancelled when the composition leaves.
                            viewModel.edit()
                        }
                    }, modifier = Modifier
                        .background(PDSTheme.colors.background.primary)
                        .padding(
                            horizontal = 16.dp,
                            vertical = 8.dp
                        )
                        .fillMaxWidth(),
                    text = saveChangesString,
                    size = ButtonSize.L,
                    style = ButtonStyle.SECONDARY,
                    state = buttonState
                )
            }
        )
    }
}
