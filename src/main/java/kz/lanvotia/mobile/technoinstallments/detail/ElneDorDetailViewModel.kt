package kz.lanvotia.mobile.technoinstallments.detail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import model.CartState
import result.ApiResult
import result.Result2
import usecase.ColorSpace2
import usecase.FeedbackPage
import usecase.ProductInfo2
import usecase.ValueHolder

internal class ElneDorDetailViewModel(
    private val syraRenLoanUseCase: ColorSpace2,
    private val syraRenLoanByOrderIdUseCase: ValueHolder,
    private val payElneDorUseCase: FeedbackPage,
    private val openDocumentUseCase: ProductInfo2,
) : ViewModel() {

    /**
     * Starts Idle; a failed load also resets to Idle rather than an error state, so the screen
     * cannot tell a failure from not yet loaded.
     */
    private var uiState: Result2<CartState> by mutableStateOf(Result2.Idle())

    /**
     * Buffered so events sent before the screen starts collecting are kept rather than suspending
     * the sender; each event goes to one collector only.
     */
    private val eventChannel = Channel<ElneDorDetailEvent>(Channel.BUFFERED)

    fun loadLoan(loanId: String) {
        viewModelScope.launch {
            when (val result = syraRenLoanUseCase(loanId)) {
                is ApiResult.Success -> uiState = Result2.Success(result.value)
                is ApiResult.Error -> uiState = Result2.Idle()
            }
        }
    }

    /**
     * Same state handling as loadLoan, keyed by a numeric order id.
     */
    fun loadLoadByOrderId(orderId: Long) {
        viewModelScope.launch {
            when (val result = syraRenLoanByOrderIdUseCase(orderId)) {
                is ApiResult.Success -> uiState = Result2.Success(result.value)
                is ApiResult.Error -> uiState = Result2.Idle()
            }
        }
    }

    /**
     * Only HTTP errors produce a message; other error kinds are dropped silently and emit no
     * event.
     */
    fun openDocument(fileName: String?, url: String?) {
        viewModelScope.launch {
            when (val result = openDocumentUseCase(fileName, url)) {
                is ApiResult.Success -> eventChannel.send(
                    ElneDorDetailEvent.OpenDocument(
                        fileName = result.value.fileName,
                        url = result.value.url,
                    ),
                )

                is ApiResult.Error.HttpError -> eventChannel.send(
                    ElneDorDetailEvent.ShowMessage(result.message.orEmpty()),
                )

                else -> Unit
            }
        }
    }

    /**
     * A successful payment yields a URL that the screen must open; failures follow the same rule
     * as openDocument.
     */
    fun pay(orderId: String) {
        viewModelScope.launch {
            when (val result = payElneDorUseCase(orderId)) {
                is ApiResult.Success -> eventChannel.send(
                    ElneDorDetailEvent.OpenUrl(result.value),
                )

                is ApiResult.Error.HttpError -> eventChannel.send(
                    ElneDorDetailEvent.ShowMessage(result.message.orEmpty()),
                )

                else -> Unit
            }
        }
    }
}
