/*
 * Drives a screen that creates or edits a delivery receiver. load looks up receiverId in the
 * receivers list and fills title and phone. The text handlers update those flows and recompute the
 * button state. edit calls the create or edit use case and reports the outcome as events on
 * eventChannel.
 */
package kz.lanvotia.mobile.screens.profile.editReceiver

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.screens.delivery.domain.models.ReceiverAdapterModel
import kz.lanvotia.profile.domain.usecases.receiver.ReceiversUseCase
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import phoneformat.digitsOnly
import usecases.CreateReceiverUseCase
import usecases.EditReceiverUseCase
import result.ApiResult

class EditReceiverViewModel(
    private val receiverCreateUseCase: CreateReceiverUseCase,
    private val receiversUseCase: ReceiversUseCase,
    private val receiverEditUseCase: EditReceiverUseCase
) : ViewModel() {

    /**
     * Buffered so events sent from coroutines wait until the screen collects them.
     */
    val eventChannel = Channel<EditReceiverEvent>(
        capacity = Channel.BUFFERED
    )
    /**
     * Null means create mode; set it before load or edit to work on an existing receiver.
     */
    var receiverId: String? = null

    val buttonState = MutableStateFlow(ButtonState.Disabled)

    var selectedReceiver: ReceiverAdapterModel? = null

    val title = MutableStateFlow("")
    val titleTextChanged: (String) -> Unit = { text ->
        title.value = text
        updateButtonState()
    }

    val phone = MutableStateFlow("")
    val phoneTextChanged: (String) -> Unit = { text ->
        phone.value = text.digitsOnly()
        updateButtonState()
    }

    /**
     * Enabled only for a non-blank title and exactly ten phone digits, e.g. 7011234567; eleven
     * digits stay disabled.
     */
    private fun updateButtonState() {
        buttonState.value = if (title.value.isBlank() ||
            phone.value.isBlank() ||
            phone.value.digitsOnly().length != 10
        ) {
            ButtonState.Disabled
        } else {
            ButtonState.Enabled
        }
    }

    fun edit() {
        viewModelScope.launch {
            val receiverId = receiverId
            val response = if (receiverId == null) {
                // Both calls prepend 7 to the ten stored digits, e.g. 7011234567 is sent as
                // 77011234567.
                receiverCreateUseCase(
                    firstName = title.value,
                    phone = "7${phone.value}"
                )
            } else {
                receiverEditUseCase(
                    id = receiverId,
                    firstName = title.value,
                    phone = "7${phone.value}",
                    isDefault = selectedReceiver?.isDefault
                )
            }
            when (response) {
                is ApiResult.Success -> {
                    // A new receiver closes the screen; an edited one stays and shows success.
                    if (receiverId == null) {
                        eventChannel.send(EditReceiverEvent.NavigateBack)
                    } else {
                        eventChannel.send(EditReceiverEvent.ShowSuccess)
                    }
                }

                is ApiResult.Failure.HttpError -> {
                    // HttpError sends its own message, other failures go through
                    // parseErrorMessage, and both fall back to empty text.
                    eventChannel.send(EditReceiverEvent.ShowError(response.message.orEmpty()))
                }

                is ApiResult.Failure -> {
                    eventChannel.send(EditReceiverEvent.ShowError(response.parseErrorMessage().orEmpty()))
                }

                else -> Unit
            }
            // Runs after every outcome, so the button stays disabled until a field changes again.
            buttonState.value = ButtonState.Disabled
        }
    }

    fun load() {
        viewModelScope.launch {
            // Reads the receivers list without forcing a reload.
            when (val response = receiversUseCase(shouldReload = false)) {
                is ApiResult.Success -> {
                    // With no matching id, it returns early and skips the button reset below.
                    val result = response.data.find { it.id == receiverId } ?: return@launch
                    selectedReceiver = ReceiverAdapterModel(
                        id = result.id,
                        title = result.title,
                        email = result.email,
                        phone = result.phone,
                        isDefault = result.isDefault
                    )
                    // E.g. stored 77011234567 becomes 7011234567, the ten digits the button rule
                    // expects.
                    title.value = selectedReceiver?.title.orEmpty()
                    // stored phone carries the country code; the field shows it without the first digit
                    phone.value = selectedReceiver?.phone.orEmpty().filter { it.isDigit() }.drop(1)
                }

                else -> Unit
            }
            // Loaded values leave the button disabled; it enables only after the user edits a
            // field.
            buttonState.value = ButtonState.Disabled
        }
    }
}
