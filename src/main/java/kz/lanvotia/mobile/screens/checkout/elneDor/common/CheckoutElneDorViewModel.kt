/*
 * Runs the checkout side of an installment purchase: it lists and deletes the user's active loan
 * applications, loads loan conditions for a model, and fetches, signs and verifies agreements.
 * Each repository call takes the access token from the session manager, and each outcome is
 * published to the LiveData the screens observe. Agreement, sign and verify calls are routed by a
 * code to either the Airba or the ElneDor use case. Verification can only be sent while the
 * countdown LiveData reads 0, and each accepted request starts a fresh InstallmentCountdownTimer.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.checkout.InstallmentCountdownTimer
import app.data.repository.CalculatorRepository
import event.Event
import usecase.GetAirbaAgreementUseCase
import usecase.GetTechnoInstallmentAgreementUseCase
import usecase.SignAirbaAgreementUseCase
import usecase.SignTechnoInstallmentAgreementUseCase
import usecase.VerifyAirbaAgreementUseCase
import usecase.VerifyTechnoInstallmentAgreementUseCase
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.checkout.domain.responses.SignAgreementRequest
import kz.lanvotia.checkout.domain.responses.SignAgreementResponse
import kz.lanvotia.checkout.domain.responses.ElneDorAgreementResponse
import kz.lanvotia.checkout.domain.responses.VerifyAgreementRequest
import kz.lanvotia.checkout.domain.responses.VerifyAgreementResponse
import kz.lanvotia.mobile.model.checkout.elneDor.LoanCondition
import kz.lanvotia.mobile.model.checkout.elneDor.LoanConditionsResponse
import kz.lanvotia.mobile.model.checkout.elneDor.ElneDorApplication
import kz.lanvotia.mobile.model.checkout.elneDor.ElneDorApplicationResponse
import app.network.api.Resource
import kz.lanvotia.mobile.api.Status
import result.ApiResult
import result.ErrorInfo

/**
 * Holds the repository for application and condition calls, paired Airba and ElneDor use cases for
 * each agreement step, and the session manager for tokens.
 */
class CheckoutElneDorViewModel(
    private val repository: CalculatorRepository,
    private val signAirbaAgreementUseCase: SignAirbaAgreementUseCase,
    private val signElneDorAgreementUseCase: SignTechnoInstallmentAgreementUseCase,
    private val verifyAirbaAgreementUseCase: VerifyAirbaAgreementUseCase,
    private val verifyElneDorAgreementUseCase: VerifyTechnoInstallmentAgreementUseCase,
    private val getAirbaAgreementUseCase: GetAirbaAgreementUseCase,
    private val getElneDorAgreementUseCase: GetTechnoInstallmentAgreementUseCase,
    private val sessionManager: SessionManager
) : ViewModel() {
    /**
     * These three agreement results are exposed as mutable LiveData, and their use-case results
     * are stored without an Event wrapper.
     */
    val agreementLiveData: MutableLiveData<ApiResult<ElneDorAgreementResponse>> =
        MutableLiveData()
    val signAgreementLiveData: MutableLiveData<ApiResult<SignAgreementResponse>> = MutableLiveData()
    val verifyAgreementLiveData: MutableLiveData<ApiResult<VerifyAgreementResponse>> =
        MutableLiveData()
    /**
     * The applications result is wrapped in Event and exposed read-only through a getter over this
     * backing field.
     */
    private val _applicationsLiveData =
        MutableLiveData<Event<ApiResult<List<ElneDorApplication>>>>()
    val applicationsLiveData: LiveData<Event<ApiResult<List<ElneDorApplication>>>>
        get() = _applicationsLiveData

    /**
     * No loading state is emitted here; observers get only the final Success or HttpError.
     */
    fun getActiveApplications() {
        viewModelScope.launch {
            val authToken = sessionManager.fetchAccessToken()
            val result = repository.getActiveApplication(authToken)
            // A null result compares as false, so it takes the failure branch, which posts
            // HttpError(null, ErrorInfo(0, null, null)).
            if (result?.isSuccessful == true) {
                // The cast assumes a successful result carries a
                // ElneDorApplicationResponse; any other type throws ClassCastException
                // inside the coroutine.
                val response = result.body as ElneDorApplicationResponse
                // A successful response whose applications are null is reported as Success with an
                // empty list, not as a failure.
                _applicationsLiveData.postValue(
                    Event(
                        ApiResult.Success(
                            response.applications ?: emptyList()
                        )
                    )
                )
            } else {
                _applicationsLiveData.postValue(
                    Event(
                        ApiResult.Failure.HttpError(
                            result?.message,
                            ErrorInfo(result?.code ?: 0, null, null)
                        )
                    )
                )
            }
        }
    }

    private val _deleteApplicationLiveData = MutableLiveData<Event<Resource<Unit>>>()
    val deleteApplicationLiveData: LiveData<Event<Resource<Unit>>>
        get() = _deleteApplicationLiveData

    /**
     * The loading state is set with value before the coroutine starts, so this must be called on
     * the main thread.
     */
    fun deleteApplication(loanAppId: String) {
        _deleteApplicationLiveData.value = Event(Resource.loading())
        viewModelScope.launch {
            val authToken = sessionManager.fetchAccessToken()
            val result = repository.deleteApplication(authToken, loanAppId)
            // Unlike getActiveApplications, the outcome is set with value inside viewModelScope,
            // which runs on the main dispatcher.
            if (result != null && result.isSuccessful) {
                _deleteApplicationLiveData.value = Event(Resource.success(data = Unit))
            } else {
                _deleteApplicationLiveData.value = Event(Resource.error(message = result?.message))
            }
        }
    }

    /** Whether an application's deletion is under way (its progress on the result page). */
    val isLoading: LiveData<Boolean> = deleteApplicationLiveData.map { it.content.status == Status.LOADING }

    /** The loan application the installment flow works on; blank until the flow sets it. */
    var loanAppId = ""

    /**
     * Loading, success and error states are emitted per request, and the chosen condition is kept
     * separately in selectedLoanCondition.
     */
    private val _loanConditionsLiveData = MutableLiveData<Event<Resource<List<LoanCondition>>>>()
    val loanConditionsLiveData: LiveData<Event<Resource<List<LoanCondition>>>>
        get() = _loanConditionsLiveData
    var selectedLoanCondition: LoanCondition? = null

    /** The calculator's names for the agreement chain's, the conditions' and the resend countdown's results. */
    val agreementResult get() = agreementLiveData
    val signAgreementResult get() = signAgreementLiveData
    val verifyAgreementResult get() = verifyAgreementLiveData
    val loanConditionsResult get() = loanConditionsLiveData
    val resendTimer get() = timerStateLiveData
    /**
     * This is an alias over selectedLoanCondition, so writing either name changes the same stored
     * condition.
     */
    var loanCondition: LoanCondition?
        get() = selectedLoanCondition
        set(value) { selectedLoanCondition = value }

    /** The applicant's IIN and the loan application's id, as the calculator hands them to the loader. */
    var pendingAgreementId = ""
    var pendingPartnerCode = ""

    /** The application's, order's, loan's and status's results that the sign-contract screen shows its progress by. */
    val applicationResult = MutableLiveData<Resource<*>>()
    val orderResult = MutableLiveData<Resource<*>>()
    val loanResult = MutableLiveData<Resource<*>>()
    val statusResult = MutableLiveData<Resource<*>>()
    /**
     * The IIN is stored under pendingAgreementId, matching the KDoc mapping above.
     */
    fun setIin(iin: String) { pendingAgreementId = iin }
    /**
     * The JVM name avoids a clash with the setter generated for the loanAppId property, which has
     * the same signature setLoanAppId(String).
     */
    @JvmName("setPendingLoanAppId")
    fun setLoanAppId(id: String) { pendingPartnerCode = id; loanAppId = id }

    /**
     * This follows the same loading, success and error sequence as deleteApplication. A successful
     * body is cast to LoanConditionsResponse before its list is emitted.
     */
    fun getLoanConditions(modelId: Int) {
        _loanConditionsLiveData.value = Event(Resource.loading())
        viewModelScope.launch {
            val authToken = sessionManager.fetchAccessToken()
            val result = repository.getLoanConditions(authToken, modelId)
            if (result != null && result.isSuccessful) {
                val response = result.body as LoanConditionsResponse
                _loanConditionsLiveData.value =
                    Event(Resource.success(data = response.loanConditions))
            } else {
                _loanConditionsLiveData.value = Event(Resource.error(message = result?.message))
            }
        }
    }

    /**
     * One request carrying both the agreement codes and the routing code is built before the
     * branch, so both use cases receive identical input.
     */
    fun signAgreement(code: String, agreementCodes: List<String>) {
        viewModelScope.launch {
            val request = SignAgreementRequest(agreementCodes, code)
            // Only the exact code "airba_sale_contract" is signed through the Airba use case; any
            // other code, including an empty one, goes to ElneDor.
            if (code != "airba_sale_contract") {
                val result = signElneDorAgreementUseCase(request)
                signAgreementLiveData.value = result
            } else {
                val result = signAirbaAgreementUseCase(request)
                signAgreementLiveData.value = result
            }
        }
    }

    /**
     * getAgreement's parameter shadows this property, and verifyAgreement's parameter shadows
     * partnerCode, so neither method reads or writes these fields.
     */
    var agreementId = ""
    var partnerCode = ""
    /**
     * This uses the same routing key as signAgreement. For example, "airba_sale_contract" goes to
     * getAirbaAgreementUseCase, while any other id, such as "123", goes to ElneDor.
     */
    fun getAgreement(agreementId: String) {
        viewModelScope.launch {
            if (agreementId != "airba_sale_contract") {
                val result = getElneDorAgreementUseCase(agreementId)
                agreementLiveData.value = result
            } else {
                val result = getAirbaAgreementUseCase(agreementId)
                agreementLiveData.value = result
            }
        }
    }

    /**
     * The timer is kept in a field so a restart and onCleared can cancel the running countdown.
     */
    var verifyTimer: InstallmentCountdownTimer? = null

    /**
     * The countdown starts at 0, so the first verifyAgreement call is allowed through.
     */
    val timerStateLiveData = MutableLiveData<Int>().apply { value = 0 }

    /**
     * While timerStateLiveData is nonzero, a call returns without sending a request or touching
     * the timer.
     */
    fun verifyAgreement(signAgreementId: String, partnerCode: String) {
        // A new verification is only sent while the countdown state is 0
        if (timerStateLiveData.value == 0) {
            // Any earlier countdown is cancelled before it is replaced, so two timers never run
            // against this view model at once.
            verifyTimer?.cancel()
            // The timer receives this view model and is started right away, before the verify
            // request is launched.
            verifyTimer = InstallmentCountdownTimer(this).also { it.start() }
            viewModelScope.launch {
                val request = VerifyAgreementRequest(signAgreementId)
                // Picks the verify use case by partnerCode: only "mfo_airba" goes to the Airba
                // flow, and every other value, including an empty string, goes to the
                // ElneDor flow.
                if (partnerCode != "mfo_airba") {
                    val result = verifyElneDorAgreementUseCase(request)
                    verifyAgreementLiveData.value = result
                } else {
                    val result = verifyAirbaAgreementUseCase(request)
                    verifyAgreementLiveData.value = result
                }
            }
        }
    }

    /**
     * The countdown is cancelled when the view model is cleared, so it does not keep running after
     * the screen's scope ends.
     */
    override fun onCleared() {
        verifyTimer?.cancel()
        super.onCleared()
    }
}
