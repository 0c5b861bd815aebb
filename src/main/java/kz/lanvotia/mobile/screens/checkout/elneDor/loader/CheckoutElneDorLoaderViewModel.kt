/*
 * Runs the back-end steps behind a checkout loader screen and publishes each outcome to its own
 * LiveData for the screen to observe. Two loops poll biometric verification and one polls the
 * application's scoring status. Each loop runs in viewModelScope, calls a repository about every
 * five seconds and stops on a final status or a failure. Confirming an application order and
 * creating a new order are single calls. Clearing the ViewModel cancels viewModelScope, which ends
 * any loop still waiting in its delay, and it also cancels countDownTimer.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.loader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.CalculatorRepository
import app.checkout.installment2.LoaderCountDownTimer
import events.Event2
import verification.BioVerificationResultUseCase
import verification.VerifyBioDataUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.lanvotia.checkout.domain.responses.BioDataStatus
import kz.lanvotia.checkout.domain.responses.VerifyBioDataRequest
import kz.lanvotia.data.repos.AirbaRepositoryImpl
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.toCheckoutInfo
import kz.lanvotia.mobile.domain.CreateOrderUseCase
import kz.lanvotia.mobile.model.checkout.credit.broker.BrokerOffer
import kz.lanvotia.mobile.model.checkout.elneDor.ApplicationStatus
import kz.lanvotia.mobile.model.checkout.elneDor.OrderStatusResponse
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import result.ApiResult
import result.ApiResult2
import result.ErrorInfo

class CheckoutElneDorLoaderViewModel(
    private val repository: CalculatorRepository,
    private val biomassVerificationResultUseCase: BioVerificationResultUseCase,
    private val verifyBioDataUseCase: VerifyBioDataUseCase,
    private val createOrderUseCase: CreateOrderUseCase
) : ViewModel() {

    /**
     * Receives a value only when verifyBioData succeeds; that loop sends its errors to
     * verificationState.
     */
    val verificationSuccess = MutableLiveData<ApiResult2<Unit>>()
    /**
     * Both biometric loops reset this to Idle after every response, before setting Success or
     * Error. Success comes only from getVerificationResult.
     */
    val verificationState = MutableLiveData<ApiResult2<Unit>>()
    /**
     * Success(true) means APPROVED and Success(false) means REJECTED; any other final status or
     * failed call becomes an Error.
     */
    val scoringResult = MutableLiveData<ApiResult2<Boolean>>()
    val confirmOrderResult = MutableLiveData<Event2<ApiResult2<Unit>>>()
    val newOrderId = MutableLiveData<ApiResult2<String>>()
    val progress = MutableLiveData<Int>()
    /**
     * Assigned from outside; this class only cancels it in onCleared.
     */
    var countDownTimer: LoaderCountDownTimer? = null

    /**
     * Each call starts its own loop with its own isPolling flag, so calling it twice polls twice
     * in parallel. The cast requires the use case's repository to be an AirbaRepositoryImpl,
     * otherwise the coroutine throws ClassCastException.
     */
    fun getVerificationResult(uuid: String) {
        var isPolling = true
        viewModelScope.launch {
            while (isPolling) {
                val result =
                    (biomassVerificationResultUseCase.repository as AirbaRepositoryImpl).getBioDataVerificationResult(
                        verificationUuid = uuid
                    )
                verificationState.value = ApiResult2.Idle
                // A Success with null verificationResults counts as an error, while an empty list
                // counts as verified.
                if (result is ApiResult.Success) {
                    val verificationResults = result.value.verificationResults
                    if (verificationResults != null) {
                        // For example, [VERIFIED, VERIFIED] succeeds. [ON_VERIFICATION,
                        // ON_VERIFICATION] sets nothing, so polling continues. A mix such as
                        // [ON_VERIFICATION, VERIFIED] fails both checks and is reported as an
                        // UnknownError.
                        if (verificationResults.isEmpty() || verificationResults.all { it.status == BioDataStatus.VERIFIED }) {
                            isPolling = false
                            verificationState.value = ApiResult2.Success(Unit)
                        } else if (!verificationResults.all { it.status == BioDataStatus.ON_VERIFICATION }) {
                            isPolling = false
                            verificationState.value =
                                ApiResult2.Error(ApiResult.Failure.UnknownError(null))
                        }
                    } else {
                        verificationState.value =
                            ApiResult2.Error(ApiResult.Failure.UnknownError(null))
                        isPolling = false
                    }
                }
                if (result is ApiResult.Failure) {
                    verificationState.value = ApiResult2.Error(result)
                    isPolling = false
                }
                // The loop checks isPolling only at the top, so it still waits five seconds after
                // a final result before it exits.
                delay(5000L)
            }
        }
    }

    fun verifyBioData(iin: String, uuid: String) {
        var isPolling = true
        viewModelScope.launch {
            // The request is built once and sent again on every pass of the loop.
            val request = VerifyBioDataRequest(
                customerIin = iin,
                uuid = uuid
            )

            while (isPolling) {
                val result =
                    (verifyBioDataUseCase.repository as AirbaRepositoryImpl).verifyBioData(request)
                verificationState.value = ApiResult2.Idle
                if (result is ApiResult.Success) {
                    val verificationResults = result.value.verificationResults
                    if (verificationResults != null) {
                        // This check runs first, so one UPLOADING or UPLOADED entry keeps the loop
                        // polling, even if other entries already have a failing status.
                        if (verificationResults.any { it.status == BioDataStatus.UPLOADING || it.status == BioDataStatus.UPLOADED }
                        ) {
                            // Biodata is still being uploaded, keep polling
                        } else if (verificationResults.isEmpty() || verificationResults.all { it.status == BioDataStatus.VERIFIED }) {
                            isPolling = false
                            verificationSuccess.value = ApiResult2.Success(Unit)
                        } else if (!verificationResults.all { it.status == BioDataStatus.ON_VERIFICATION }) {
                            isPolling = false
                            verificationState.value =
                                ApiResult2.Error(ApiResult.Failure.UnknownError(null))
                        }
                    } else {
                        verificationState.value =
                            ApiResult2.Error(ApiResult.Failure.UnknownError(null))
                        isPolling = false
                    }
                }

                if (result is ApiResult.Failure) {
                    verificationState.value = ApiResult2.Error(result)
                    isPolling = false
                }
                // The wait is skipped only if the scope is cancelled, because delay throws
                // CancellationException.
                delay(5000L)

            }
        }
    }

    fun confirmApplicationOrder(applicationId: String, orderUuid: String) {
        viewModelScope.launch {
            // A null result is handled like a failed one, and the error code falls back to 0.
            val result = repository.confirmApplication(applicationId, orderUuid)
            if (result?.isSuccessful == true) {
                // postValue is used here, while the polling loops assign value directly from the
                // main-thread scope.
                confirmOrderResult.postValue(Event2(ApiResult2.Success(Unit)))
            } else {
                confirmOrderResult.postValue(
                    Event2(
                        ApiResult2.Error(
                            ApiResult.Failure.HttpError(
                                result?.message,
                                ErrorInfo(result?.code ?: 0, null, null)
                            )
                        )
                    )
                )
            }
        }
    }

    fun createNewOrder(
        cartContent: CartContentEntity,
        brokerOffer: BrokerOffer?,
        newOrderId: String?
    ) {
        viewModelScope.launch {
            // The credit fields are overwritten only when brokerOffer, newOrderId and
            // payment.credit are all non-null. The caller's cartContent is changed in place before
            // it is converted.
            if (brokerOffer != null) {
                newOrderId?.let {
                    cartContent.payment?.credit?.apply {
                        offerId = brokerOffer.id
                        partner = brokerOffer.bankCode
                        productCode = brokerOffer.product
                        // amount gets the offer's monthly payment as a string, not a total loan
                        // sum.
                        amount = brokerOffer.monthlyPayment.toString()
                        amount = brokerOffer.monthlyPayment.toString()
                        duration = brokerOffer.loanLength
                        type = brokerOffer.productType?.uppercase()
                        contractNumber = brokerOffer.contractNumber
                        // referenceId takes the newOrderId parameter through the let receiver.
                        referenceId = it
                    }
                }
            }
            val checkoutInfo = cartContent.toCheckoutInfo()
            val result = createOrderUseCase.invoke(
                checkoutInfo = checkoutInfo,
                downPayment = null
            )
            if (result is ApiResult.Success) {
                // The qualified this is needed because the newOrderId parameter shadows the
                // LiveData property with the same name.
                this@CheckoutElneDorLoaderViewModel.newOrderId.postValue(
                    ApiResult2.Success(
                        result.value
                    )
                )
            }
            if (result is ApiResult.Failure) {
                this@CheckoutElneDorLoaderViewModel.newOrderId.postValue(
                    ApiResult2.Error(
                        ApiResult.Failure.HttpError(
                            message = result.parseErrorMessage() ?: "",
                            ErrorInfo(0, null, null)
                        )
                    )
                )
            }
        }
    }

    fun getApplicationOrderStatus(
        iin: String,
        uuid: String
    ) {
        var isPolling = true
        viewModelScope.launch {
            while (isPolling) {
                val result =
                    repository.getApplicationStatus(iin, uuid)
                // A null result or one that is not successful falls to the else branch, and
                // polling stops with an error.
                if (result?.isSuccessful == true) {
                    // The body is cast to OrderStatusResponse; any other body type throws inside
                    // the coroutine.
                    val status = (result.body as OrderStatusResponse).status
                    when (status) {
                        // These statuses mean scoring has not finished yet, so the loop keeps
                        // polling.
                        ApplicationStatus.SCORING, ApplicationStatus.CONFIRMED -> {}

                        ApplicationStatus.APPROVED -> {
                            isPolling = false
                            scoringResult.value = ApiResult2.Success(true)
                        }
                        ApplicationStatus.REJECTED -> {
                            isPolling = false
                            scoringResult.value = ApiResult2.Success(false)
                        }

                        else -> {
                            // Any other status ends polling with a fixed "ScoringFailedException"
                            // message and code 0.
                            isPolling = false
                            scoringResult.value =
                                ApiResult2.Error(
                                    ApiResult.Failure.HttpError(
                                        "ScoringFailedException",
                                        ErrorInfo(0, null, null)
                                    )
                                )
                        }
                    }
                } else {
                    isPolling = false
                    scoringResult.value =
                        ApiResult2.Error(
                            ApiResult.Failure.HttpError(
                                result?.message,
                                ErrorInfo(result?.code ?: 0, null, null)
                            )
                        )
                }
                // Like the other loops, this still waits once more after a final status before the
                // while condition ends the loop.
                delay(5000L)
            }
        }
    }

    /** The identification's photos sent for checking (uuid), then the check's result polled. */
    fun checkIdentification(iin: String, uuid: String) = verifyBioData(iin, uuid)

    /**
     * Delegates to getVerificationResult, which only polls for a result and does not send
     * biometric data first.
     */
    fun checkApplication(uuid: String) = getVerificationResult(uuid)

    override fun onCleared() {
        // Cancelled before super.onCleared.
        countDownTimer?.cancel()
        super.onCleared()
    }
}
