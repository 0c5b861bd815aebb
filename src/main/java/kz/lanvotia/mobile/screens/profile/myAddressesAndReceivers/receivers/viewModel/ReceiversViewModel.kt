/*
 * Exposes the receivers list as Compose state, which moves from Loading(null) to Success or Error
 * once getReceivers runs. Each edit action sends one request and, only on success, starts another
 * getReceivers coroutine. On failure the state is left unchanged.
 */
package kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.receivers.viewModel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.lanvotia.profile.domain.usecases.receiver.ReceiversUseCase
import usecases.DeleteReceiverUseCase
import usecases.EditReceiverUseCase
import result.ApiResult
import result.Result2

/**
 * Holds the receivers list state, loaded from the store's receivers (as the addresses' view model
 * loads the addresses) and reloaded after a delete or a new default.
 */
class ReceiversViewModel(
    private val getReceiversUseCase: ReceiversUseCase,
    private val receiverDeleteUseCase: DeleteReceiverUseCase,
    private val receiverEditUseCase: EditReceiverUseCase
) : ViewModel() {

    private val _receiversState =
        mutableStateOf<Result2<List<app.payment.model.ReceiverItem>>>(Result2.Loading(null))
    val receiversState: State<Result2<List<app.payment.model.ReceiverItem>>> = _receiversState

    fun getReceivers() {
        viewModelScope.launch {
            // A result that is neither Success nor Failure keeps the previous state.
            when (val result = getReceiversUseCase(shouldReload = true)) {
                is ApiResult.Success -> _receiversState.value = Result2.Success(result.data)
                is ApiResult.Failure -> _receiversState.value = Result2.Error()
                else -> Unit
            }
        }
    }

    fun useAsDefault(id: String) {
        viewModelScope.launch {
            val target = (_receiversState.value as? Result2.Success)?.value?.firstOrNull { it.id == id } ?: return@launch
            // The phone is sent as digits only, so "+7 (700) 000-00-00" goes out as "77000000000".
            // true is passed as the last argument. Nothing is sent unless a loaded list holds this
            // id.
            if (receiverEditUseCase(target.id, target.title, target.phone.filter { it.isDigit() }, true) is ApiResult.Success) getReceivers()
        }
    }

    fun delete(id: String) {
        viewModelScope.launch {
            if (receiverDeleteUseCase(id) is ApiResult.Success) getReceivers()
        }
    }
}
