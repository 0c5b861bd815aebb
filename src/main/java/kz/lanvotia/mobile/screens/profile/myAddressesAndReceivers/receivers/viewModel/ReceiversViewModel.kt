package kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.receivers.viewModel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kz.lanvotia.profile.domain.usecases.receiver.ReceiversUseCase
import usecases.DeleteReceiverUseCase
import usecases.EditReceiverUseCase
import result.Result2

/**
 * Holds the receivers list state; no method here loads or changes it yet, so it stays Loading.
 */
class ReceiversViewModel(
    private val getReceiversUseCase: ReceiversUseCase,
    private val receiverDeleteUseCase: DeleteReceiverUseCase,
    private val receiverEditUseCase: EditReceiverUseCase
) : ViewModel() {

    /**
     * Starts as Loading with no data, matching the addresses screen.
     */
    private val _receiversState =
        mutableStateOf<Result2<List<app.payment.model.ReceiverItem>>>(Result2.Loading(null))
    val receiversState: State<Result2<List<app.payment.model.ReceiverItem>>> = _receiversState
}
