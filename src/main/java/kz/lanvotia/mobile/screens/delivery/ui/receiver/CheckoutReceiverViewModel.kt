/*
 * Loads the checkout's receivers through the use cases and exposes them as LiveData for a list,
 * along with Event signals for edit taps and for create, edit and delete results. Each operation
 * runs in viewModelScope and posts only Success or HttpError results, and other failures are
 * dropped. createdReceiverId links the calls: createReceiver stores the new id, a later
 * loadAllReceivers marks that item selected and sorts it to the top, and item taps overwrite it.
 * Create, edit and delete do not reload the list, so receivers changes only when loadAllReceivers
 * runs or an item is tapped.
 */
package kz.lanvotia.mobile.screens.delivery.ui.receiver

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.screens.delivery.domain.models.ReceiverAdapterModel
import kz.lanvotia.profile.domain.usecases.receiver.ReceiversUseCase
import result.ApiResult
import usecases.CreateReceiverUseCase
import usecases.DeleteReceiverUseCase
import usecases.EditReceiverUseCase

class CheckoutReceiverViewModel(
    private val receiversUseCase: ReceiversUseCase,
    private val receiverEditUseCase: EditReceiverUseCase,
    private val receiverDeleteUseCase: DeleteReceiverUseCase,
    private val receiverCreateUseCase: CreateReceiverUseCase
) : ViewModel() {

    /**
     * Id of the receiver shown as selected. It is written by createReceiver and by each item's
     * onClick, and loadAllReceivers compares it against each item's id; while it is null, nothing
     * is selected.
     */
    var createdReceiverId: String? = null

    /**
     * Fires with the receiver whose edit action was tapped; only items after the first in the
     * loaded list get this action.
     */
    private val mutableReceiverEvent = MutableLiveData<Event<ReceiverAdapterModel>>()
    val receiverEvent: LiveData<Event<ReceiverAdapterModel>> = mutableReceiverEvent

    /**
     * Starts false and becomes true once an item is selected, either by a tap or by a loaded list
     * that contains createdReceiverId.
     */
    private val mutableLoading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableReceivers = MutableLiveData<List<ReceiverAdapterModel>?>()
    val receivers: LiveData<List<ReceiverAdapterModel>?> = mutableReceivers

    private val mutableReceiverCreated = MutableLiveData<Event<Unit>>()
    val receiverCreated: LiveData<Event<Unit>> = mutableReceiverCreated

    private val mutableReceiverEdited = MutableLiveData<Event<Unit>>()
    val receiverEdited: LiveData<Event<Unit>> = mutableReceiverEdited

    private val mutableReceiverDeleted = MutableLiveData<Event<Unit>>()
    val receiverDeleted: LiveData<Event<Unit>> = mutableReceiverDeleted

    private val mutableError: MutableLiveData<Event<String?>> =
        MutableLiveData()


    fun loadAllReceivers() {
        viewModelScope.launch {
            // Passes false to the use case; an empty result posts nothing, so receivers keeps its
            // previous value.
            when (val result = receiversUseCase(false)) {
                is ApiResult.Success -> {
                    val receiversData = result.data
                    val sortedReceivers = receiversData
                        .map {
                            ReceiverAdapterModel(
                                id = it.id,
                                title = it.title,
                                phone = it.phone,
                                email = it.email,
                                isDefault = it.isDefault
                            )
                        }

                    if (sortedReceivers.isNotEmpty()) {
                        // Фиксируем первого
                        val firstReceiver = sortedReceivers.firstOrNull()
                        // The first receiver from the use case is pinned as not editable, gets no
                        // onEditClick, and is moved to the end before the final sort.
                        val first = ReceiverAdapterModel(
                            id = firstReceiver?.id ?: "",
                            title = firstReceiver?.title ?: "",
                            phone = firstReceiver?.phone ?: "",
                            email = firstReceiver?.email ?: "",
                            isDefault = firstReceiver?.isDefault ?: false,
                            isSelected = false,
                            isEditable = false
                        )

                        // Остальные становятся редактируемыми
                        val others = sortedReceivers.drop(1)
                            .map { receiver ->
                                receiver.copy(isEditable = true).apply {
                                    // Captures the receiver from before the copy, so the event
                                    // carries that model rather than the editable copy.
                                    onEditClick = { mutableReceiverEvent.value = Event(receiver) }
                                }
                            }

                        // Обновляем список и добавляем выбор
                        val updatedReceivers = (others + first).map { item ->
                            item.copy(isSelected = item.id == createdReceiverId).apply {
                                // Handlers are set again on every copy so that each list item
                                // keeps its callbacks.
                                onEditClick = item.onEditClick
                                // A tap re-marks the selection across the current list without
                                // reloading it, then sets loading to true.
                                onClick = {
                                    createdReceiverId = item.id
                                    mutableReceivers.value = mutableReceivers.value?.map {
                                        it.copy(isSelected = it.id == createdReceiverId).apply {
                                            onClick = it.onClick
                                            onEditClick = it.onEditClick
                                        }
                                    }
                                    mutableLoading.value = true
                                }
                            }
                        }

                        // Устанавливаем loading в true, если хоть один выбран
                        mutableLoading.value = updatedReceivers.any { it.isSelected }

                        // Финальная сортировка
                        val finalList = updatedReceivers.sortedWith(ReceiverSelectionComparator())
                        // The stable sort puts the selected item first and keeps the rest in
                        // order; with A first, then B and C, and createdReceiverId set to C, the
                        // list goes from [B, C, A] to [C, B, A].
                        mutableReceivers.value = finalList
                    }
                }
                is ApiResult.Failure.HttpError -> {
                    // Only HTTP errors are recorded; any other failure type falls to the empty
                    // else branch.
                    mutableError.value = Event(result.message)
                }
                else -> {}
            }
        }
    }


    fun createReceiver(name: String, surname: String) {
        viewModelScope.launch {
            when (val result = receiverCreateUseCase(name, surname)) {
                is ApiResult.Success -> {
                    // Kept so that the next loadAllReceivers selects the new receiver; this call
                    // does not reload the list itself.
                    createdReceiverId = result.data
                    mutableReceiverCreated.value = Event(Unit)
                }

                is ApiResult.Failure.HttpError -> {
                    mutableError.value = Event(result.message)
                }

                else -> {}
            }
        }
    }

    fun deleteReceiver(receiverId: String) {
        viewModelScope.launch {
            when (val result = receiverDeleteUseCase(receiverId)) {
                is ApiResult.Success -> {
                    // Signals success only; the list is not refreshed here.
                    mutableReceiverDeleted.value = Event(Unit)
                }

                is ApiResult.Failure.HttpError -> {
                    mutableError.value = Event(result.message)
                }

                else -> {}
            }
        }
    }

    fun editReceiver(receiverId: String, name: String, surname: String) {
        viewModelScope.launch {
            when (val result = receiverEditUseCase(receiverId, name, surname, null)) {
                is ApiResult.Success -> {
                    // Emitted only when the call succeeds.
                    mutableReceiverEdited.value = Event(Unit)
                }

                is ApiResult.Failure.HttpError -> {
                    mutableError.value = Event(result.message)
                }

                else -> {}
            }
        }
    }

}
