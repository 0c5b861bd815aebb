/*
 * Runs two independent network calls in viewModelScope and posts their results to LiveData for the
 * screen to observe. The employee check posts the repository result as it comes. Loan creation
 * turns the raw response into an ApiResult2 wrapped in Event2. postValue lets the coroutines
 * publish from any thread.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.calculator

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shop.AirbaRepositoryHolder
import event.Event2
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.profile.GetIsUserLanvotiaEmployeeResponse
import kz.lanvotia.mobile.model.checkout.elneDor.CreateApplicationRequest
import kz.lanvotia.mobile.model.checkout.elneDor.CreateApplicationResponse
import app.data.repository.CalculatorRepository
import result.ApiResult
import result.ApiResult2
import result.ErrorInfo

class CheckoutElneDorCalculatorViewModel(
    private val repository: CalculatorRepository,
    private val ifUserIsEmployeeUseCase: AirbaRepositoryHolder
) : ViewModel() {

    // создание рассрочки
    val creationResult = MutableLiveData<Event2<ApiResult2<CreateApplicationResponse>>>()

    // проверка на сотрудника
    val employeeCheckResult = MutableLiveData<ApiResult<GetIsUserLanvotiaEmployeeResponse>>()

    fun checkIfUserIsEmployee(
        orderId: String,
    ) {
        viewModelScope.launch {
            employeeCheckResult.postValue(ifUserIsEmployeeUseCase.airbaRepository.getIsUserLanvotiaEmployee(orderId))
        }
    }

    fun createLoanApplication(
        orderId: String,
        application: CreateApplicationRequest
    ) {
        viewModelScope.launch {
            val response = repository.createApplication(orderId, application)
            when {
                // A null response and an unsuccessful one both end as HttpError. For a null
                // response the message is null and the code falls back to 0; otherwise the
                // response's own message and code are kept.
                response != null && response.isSuccessful -> creationResult.postValue(
                    Event2(ApiResult2.Success(response.body as CreateApplicationResponse))
                )
                else -> {
                    creationResult.postValue(Event2(ApiResult2.Error(ApiResult.Failure.HttpError(response?.message,
                        ErrorInfo(response?.code ?: 0, null, null)
                    ))))
                }
            }
        }
    }
}
