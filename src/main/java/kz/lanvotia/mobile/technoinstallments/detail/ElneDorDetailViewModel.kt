/*
 * Loads one installment's details into a Compose state and sends one-time actions through a
 * buffered channel. Each public call starts its own coroutine in viewModelScope, so overlapping
 * loads write uiState in the order they finish, and the last to finish wins. A failed or empty
 * load resets the state to Idle and shows no message. Document and payment requests send an event
 * when they succeed, and a ShowMessage event only on an HTTP error.
 */
package kz.lanvotia.mobile.technoinstallments.detail

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import finmodels.InstallmentsData
import result.ApiResult
import result.Result2
import usecase.LoanDocumentUseCase
import usecase.PayTechnoInstallmentUseCase
import usecase.SyraRenLoanByOrderIdUseCase
import usecase.SyraRenLoanUseCase

internal class ElneDorDetailViewModel(
    private val syraRenLoanUseCase: SyraRenLoanUseCase,
    private val syraRenLoanByOrderIdUseCase: SyraRenLoanByOrderIdUseCase,
    private val payElneDorUseCase: PayTechnoInstallmentUseCase,
    private val openDocumentUseCase: LoanDocumentUseCase,
) : ViewModel() {

    /**
     * Stays Idle both before any load and after a failed or empty one, so the screen cannot tell
     * these two cases apart.
     */
    val uiState = mutableStateOf<Result2<InstallmentsData>>(Result2.Idle())

    /**
     * With BUFFERED capacity, send does not suspend until the buffer fills. Each event goes to
     * only one receiver.
     */
    val eventChannel = Channel<ElneDorDetailEvent>(Channel.BUFFERED)

    /** Loads by the loan's id when there is one, otherwise by its order's. */
    fun loadLoanDetails(loanId: String, orderId: Long) {
        // For example, loanId "" with orderId 42 takes the order lookup, while a non-empty loanId
        // ignores orderId.
        if (loanId.isNotEmpty()) loadLoan(loanId) else loadLoadByOrderId(orderId)
    }

    fun loadLoan(loanId: String) {
        viewModelScope.launch {
            when (val result = syraRenLoanUseCase(loanId)) {
                is ApiResult.Success -> uiState.value = Result2.Success(result.value)
                is ApiResult.Failure, ApiResult.Empty -> uiState.value = Result2.Idle()
            }
        }
    }

    fun loadLoadByOrderId(orderId: Long) {
        viewModelScope.launch {
            when (val result = syraRenLoanByOrderIdUseCase(orderId)) {
                is ApiResult.Success -> uiState.value = Result2.Success(result.value)
                is ApiResult.Failure, ApiResult.Empty -> uiState.value = Result2.Idle()
            }
        }
    }

    fun openDocument(loanId: String, documentType: String) {
        viewModelScope.launch {
            // Only HttpError is reported, and a null message is sent as an empty string. Other
            // failures and Empty end with no event.
            when (val result = openDocumentUseCase(loanId, documentType)) {
                is ApiResult.Success -> eventChannel.send(
                    ElneDorDetailEvent.OpenDocument(
                        fileName = result.value.fileName,
                        url = result.value.url,
                    ),
                )

                is ApiResult.Failure.HttpError -> eventChannel.send(
                    ElneDorDetailEvent.ShowMessage(result.message.orEmpty()),
                )

                else -> Unit
            }
        }
    }

    fun pay(orderId: String) {
        viewModelScope.launch {
            // The success value is passed on unchanged as the URL to open.
            when (val result = payElneDorUseCase(orderId)) {
                is ApiResult.Success -> eventChannel.send(
                    ElneDorDetailEvent.OpenUrl(result.value),
                )

                is ApiResult.Failure.HttpError -> eventChannel.send(
                    ElneDorDetailEvent.ShowMessage(result.message.orEmpty()),
                )

                else -> Unit
            }
        }
    }
}
