package app.bank

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.BankStatementFile
import domain.operations.StatementUploadRepository
import events.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BankStatementViewModel constructor(
    val applicationContext: Context,
    val sendBankStatementUseCase: StatementUploadRepository
) : ViewModel() {

    val sendResultLiveData = MutableLiveData<Event<Boolean>>()
    /**
     * Same instance as sendResultLiveData under a second name; both expose the mutable type.
     */
    val sendResult: MutableLiveData<Event<Boolean>> = sendResultLiveData
    val eventLiveData = MutableLiveData<Any>()

    /**
     * The statement the store took, as it answered the upload.
     */
    val statementFile = MutableLiveData<BankStatementFile>()

    /** An error for the upload screen to show (its observer shows it). */
    val errorMessage = MutableLiveData<Event<String>>()


    /**
     * Starts as null, so collectors receive null before any state is set.
     */
    val stateFlowMutable = MutableStateFlow<Any?>(null)
    val stateFlow: StateFlow<Any?> = stateFlowMutable.asStateFlow()

    /**
     * Not wrapped as read-only, unlike stateFlow.
     */
    val errorFlow = MutableStateFlow<Any?>(null)
}
