/*
 * Loads two things for the payment step: the customer's biometric verification status and their
 * active applications. Each result goes into its own LiveData, wrapped in Event. Both methods
 * launch in viewModelScope, so a call still pending ends when the view model is cleared.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.CalculatorRepository
import gf0.Event
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.checkout.domain.responses.BioDataVerificationStatusResponse
import kz.lanvotia.mobile.model.checkout.elneDor.ElneDorApplication
import kz.lanvotia.mobile.model.checkout.elneDor.ElneDorApplicationResponse
import result.ApiResult
import result.ErrorInfo

class CheckoutElneDorViewModel(
    private val repository: CalculatorRepository,
    private val sessionManager: SessionManager,
    private val bioDataApi: BioDataStatusApi,
) : ViewModel() {

    val bioDataVerificationStatus = MutableLiveData<Event<ApiResult<BioDataVerificationStatusResponse>>>()
    val activeApplications = MutableLiveData<Event<ApiResult<List<ElneDorApplication>>>>()


    /** The installment chosen on the info sheet: whether the customer's biometrics are verified decides the calculator's arguments. */
    fun onInstallmentConfirmed() {
        viewModelScope.launch {
            // The result is assigned with value rather than postValue, which works because
            // viewModelScope runs on the main dispatcher.
            bioDataVerificationStatus.value = Event(bioDataApi.getBioDataVerificationStatus())
        }
    }

    fun getActiveApplications() {
        viewModelScope.launch {
            // The token is fetched again on every call, not kept in this class.
            val accessToken = sessionManager.fetchAccessToken()
            val apiResponse = repository.getActiveApplication(accessToken)
            // A null response and an unsuccessful one both take the failure branch. On success, a
            // null applications list becomes an empty list.
            if (apiResponse?.isSuccessful == true) {
                // postValue hands the result to the main thread, so observers see it a little
                // later than with value.
                activeApplications.postValue(
                    Event(
                        ApiResult.Success(
                            (apiResponse.body as ElneDorApplicationResponse).applications ?: emptyList(),
                            null
                        )
                    )
                )
            } else activeApplications.postValue(
                // Missing response is reported with code 0
                Event(
                    ApiResult.Failure.HttpError(
                        apiResponse?.message,
                        ErrorInfo(apiResponse?.code ?: 0, null, null)
                    )
                )
            )
        }
    }
}
