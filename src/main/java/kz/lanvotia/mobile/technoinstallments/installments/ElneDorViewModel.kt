/*
 * Loads payment plans into observable state and starts payments, passing each returned URL to the
 * UI as an event. Both calls run in viewModelScope.
 */
package kz.lanvotia.mobile.technoinstallments.installments

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import result.ApiResult
import result.Result2
import finmodels.CategoryItem
import usecase.PayTechnoInstallmentUseCase
import usecase.TechnoInstallmentPaymentPlanUseCase

class ElneDorViewModel(
    private val paymentPlanUseCase: TechnoInstallmentPaymentPlanUseCase,
    private val payUseCase: PayTechnoInstallmentUseCase
) : ViewModel() {

    /**
     * Buffered, so pay() can queue an OpenUrl before the UI receives it.
     */
    val eventChannel = Channel<PaymentAction>(Channel.BUFFERED)

    /**
     * Stays Loading until load() finishes.
     */
    val uiState = mutableStateOf<Result2<List<CategoryItem>?>>(Result2.Loading(null))

    fun load() = viewModelScope.launch {
        when (val result = paymentPlanUseCase()) {
            is ApiResult.Success -> {
                // An empty list becomes Idle, not Success, so the UI can show a no-plans state.
                if (result.value.isEmpty()) {
                    uiState.value = Result2.Idle()
                } else {
                    uiState.value = Result2.Success(result.value)
                }
            }

            else -> uiState.value = Result2.Error()
        }
    }

    fun pay(paymentPlanId: String) = viewModelScope.launch {
        // Failures send nothing and leave uiState unchanged.
        when (val result = payUseCase(paymentPlanId)) {
            is ApiResult.Success -> eventChannel.send(PaymentAction.OpenUrl(result.value))
            else -> {}
        }
    }
}
