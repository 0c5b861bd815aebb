/*
 * Keeps a list of loan items as Compose state and turns a payment request into a one-off URL
 * event. load fetches loans for a date range and replaces uiState with Success or Error; pay
 * requests payment for an order and, on success only, queues an OpenUrl action on events for the
 * UI to collect. Both run in viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package kz.lanvotia.mobile.technoinstallments.orders

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import finmodels.LoanItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.technoinstallments.installments.PaymentAction
import result.ApiResult
import result.Result2 as Result
import usecase.AirbaPayLoansUseCase
import usecase.PayTechnoInstallmentUseCase

class ElneDorOrdersViewModel(
    private val syraRenLoansUseCase: AirbaPayLoansUseCase,
    private val payElneDorUseCase: PayTechnoInstallmentUseCase
) : ViewModel() {

    val events = Channel<PaymentAction>(Channel.BUFFERED)

    /**
     * Starts as Loading with no data; load never sets it back to Loading, so a repeat call keeps
     * showing the previous result until the new one arrives.
     */
    var uiState: Result<List<LoanItem>> by mutableStateOf(Result.Loading(null))

    fun load(dateRange: String) {
        viewModelScope.launch {
            val result = syraRenLoansUseCase(dateRange)

            if (result is ApiResult.Success<List<LoanItem>>) {
                uiState = Result.Success(result.value)
            }

            if (result is ApiResult.Failure) {
                // Any failure maps to an Error without details, dropping the failure's.
                uiState = Result.Error()
            }
        }
    }

    fun pay(orderId: String) {
        viewModelScope.launch {
            val result = payElneDorUseCase(orderId)
            if (result is ApiResult.Success<String>) {
                events.send(
                    PaymentAction.OpenUrl(result.value)
                )
            }
        }
    }
}
