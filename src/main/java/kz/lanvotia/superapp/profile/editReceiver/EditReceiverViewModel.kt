/*
 * Runs create, edit and delete requests for a receiver on the view model's coroutine scope and
 * turns each ApiResult into feedback. On success, a matching EditReceiverAction goes into a
 * channel read through eventFlow, and edit and create also show a success snack bar. Failure shows
 * an error snack bar, and Empty is ignored.
 */
package kz.lanvotia.superapp.profile.editReceiver

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources4.ResourceIds
import app.snackbar.SnackBarController
import usecases.CreateReceiverUseCase
import usecases.DeleteReceiverUseCase
import usecases.EditReceiverUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import network.StringResources
import result.ApiResult

class EditReceiverViewModel(
    private val receiverEditUseCase: EditReceiverUseCase,
    private val receiverDeleteUseCase: DeleteReceiverUseCase,
    private val receiverCreateUseCase: CreateReceiverUseCase,
    private val appManager: SnackBarController,
    private val languageResources: StringResources
) : ViewModel() {

    /**
     * With no capacity given, the channel is rendezvous, so each send suspends until a collector
     * takes the event; the success snack bar that follows waits for that.
     */
    private val eventChannel = Channel<EditReceiverAction>()
    /**
     * A flow from receiveAsFlow hands each event to only one collector, so events sent while
     * nobody collects wait rather than being dropped.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    fun editReceiver(receiverId: String, name: String, phone: String, default: Boolean?) {
        viewModelScope.launch {
            // The phone gets a literal "7" prefix before the call, so "7011234567" is sent as
            // "77011234567"; default is passed on as given, null included.
            when (val result = receiverEditUseCase(receiverId, name, "7$phone", default)) {
                is ApiResult.Success -> {
                    // The event is sent before the snack bar, so the success message appears only
                    // once the event has been received.
                    eventChannel.send(EditReceiverAction.Edited)

                    appManager.showSnackBar(
                        text = languageResources.getString(ResourceIds.ready),
                        type = SnackBarType.SUCCESS
                    )
                }

                // Empty sends no event and shows no snack bar.
                ApiResult.Empty -> Unit

                is ApiResult.Failure -> {
                    appManager.showSnackBar(
                        text = result.parseErrorMessage(),
                        type = SnackBarType.ERROR
                    )
                }
            }
        }
    }

    fun createReceiver(name: String, phone: String) {
        viewModelScope.launch {
            // Uses the same "7" prefix on the phone as the edit path.
            when (val result = receiverCreateUseCase(name, "7$phone")) {
                is ApiResult.Success -> {
                    eventChannel.send(EditReceiverAction.Created)

                    appManager.showSnackBar(
                        text = languageResources.getString(ResourceIds.ready),
                        type = SnackBarType.SUCCESS
                    )
                }

                ApiResult.Empty -> Unit

                is ApiResult.Failure -> {
                    appManager.showSnackBar(
                        text = result.parseErrorMessage(),
                        type = SnackBarType.ERROR
                    )
                }
            }
        }
    }

    fun deleteReceiver(receiverId: String) {
        viewModelScope.launch {
            when (val result = receiverDeleteUseCase(receiverId)) {
                is ApiResult.Success -> {
                    // Unlike edit and create, a successful delete only sends the event and shows
                    // no snack bar.
                    eventChannel.send(EditReceiverAction.Delete)
                }

                ApiResult.Empty -> Unit

                is ApiResult.Failure -> {
                    appManager.showSnackBar(
                        text = result.parseErrorMessage(),
                        type = SnackBarType.ERROR
                    )
                }
            }
        }
    }

}
