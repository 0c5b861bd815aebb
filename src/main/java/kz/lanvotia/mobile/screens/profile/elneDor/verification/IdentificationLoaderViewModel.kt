/*
 * Polls a biometric verification backend from the ViewModel's coroutine scope and publishes the
 * outcome through LiveData. verifyBioData resubmits the uuid and bio data, and
 * getVerificationResult refetches the result for a uuid; both call the use cases' repositories
 * directly and wait five seconds between attempts. verifySuccess receives only the all-verified
 * outcome of verifyBioData, while verificationResult receives every failure and the outcome of
 * getVerificationResult. Clearing the ViewModel cancels viewModelScope, which ends both loops.
 */
package kz.lanvotia.mobile.screens.profile.elneDor.verification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.lanvotia.checkout.domain.responses.BioDataStatus
import kz.lanvotia.checkout.domain.responses.VerifyBioDataRequest
import result.ApiResult
import verification.CodeResendTimer
import usecases.BioVerificationResultUseCase
import usecases.VerifyBioDataUseCase

class IdentificationLoaderViewModel(
  val biomassVerificationResultUseCase: BioVerificationResultUseCase,
  val verifyBioDataUseCase: VerifyBioDataUseCase
) : ViewModel() {
  var timer: CodeResendTimer? = null

  val verifySuccess = MutableLiveData<ApiResult<Unit>?>()
  val verificationResult = MutableLiveData<ApiResult<Unit>?>()
  val progress = MutableLiveData<Int>()

  fun verifyBioData(uuid: String, bioData: String) {
    // The coroutine captures this local flag, so each call runs its own loop, and only cancelling
    // viewModelScope can stop it from outside.
    var isPolling = true
    viewModelScope.launch {
      val request = VerifyBioDataRequest(uuid, bioData)
      // Polls every 5 seconds until the data is verified or an error occurs
      while (isPolling) {
        when (val result = verifyBioDataUseCase.repository.verifyBioData(request)) {
          is ApiResult.Success -> {
            result.data.verificationResults?.let { array ->
              when {
                // This branch is checked first, so any item still uploading keeps polling even if
                // other items have failed.
                array.any { it.status == BioDataStatus.UPLOADING || it.status == BioDataStatus.UPLOADED } -> {
                }
                // all is true on an empty list, so an empty array reaches this branch and counts
                // as success.
                array.all { it.status == BioDataStatus.VERIFIED } -> {
                  isPolling = false
                  verifySuccess.value = ApiResult.Success(Unit, null)
                }
                array.all { it.status == BioDataStatus.ON_VERIFICATION } -> {
                }
                else -> {
                  isPolling = false
                  verificationResult.value = ApiResult.Failure.UnknownError(null)
                }
              }
            } ?: kotlin.run { // no results
              isPolling = false
              verificationResult.value = ApiResult.Failure.UnknownError(null)
            }
          }
          is ApiResult.Failure -> {
            isPolling = false
            verificationResult.value = result
          }
          // Empty stops nothing, and the request is simply sent again after the delay.
          ApiResult.Empty -> Unit
        }
        // The delay also runs after isPolling is cleared, so the loop exits only once this wait
        // finishes.
        delay(5000)
      }
    }
  }

  fun getVerificationResult(uuid: String) {
    var isPolling = true
    viewModelScope.launch {
      // Polls every 5 seconds while the data is still on verification
      while (isPolling) {
        when (val result = biomassVerificationResultUseCase.repository.getBioDataVerificationResult(uuid)) {
          is ApiResult.Success -> {
            result.data.verificationResults?.let { array ->
              if (array.all { it.status == BioDataStatus.VERIFIED }) {
                isPolling = false
                verificationResult.value = ApiResult.Success(Unit, null)
              } else if (array.all { it.status == BioDataStatus.ON_VERIFICATION }) {
              } else {
                isPolling = false
                verificationResult.value = ApiResult.Failure.UnknownError(null)
              }
            } ?: kotlin.run { // no results
              isPolling = false
              verificationResult.value = ApiResult.Failure.UnknownError(null)
            }
          }
          is ApiResult.Failure -> {
            isPolling = false
            verificationResult.value = result
          }
          ApiResult.Empty -> Unit
        }
        delay(5000)
      }
    }
  }

  override fun onCleared() {
    // The polling coroutines need no cancelling here, since viewModelScope cancels them itself.
    timer?.cancel()
    super.onCleared()
  }
}
