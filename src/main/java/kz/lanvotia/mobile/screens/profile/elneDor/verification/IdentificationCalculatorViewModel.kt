/*
 * Works out an identification number for the screen and checks an SMS agreement token.
 * `isUserEmployee` puts the IIN from the employee lookup into a state flow and asks the profile
 * only if that value is still empty. `verifySMSCode` sends each verification result, wrapped in
 * `Event2`, through LiveData. Both run in `viewModelScope`.
 */
package kz.lanvotia.mobile.screens.profile.elneDor.verification

import agreement.VerifyTokenAgreementUseCase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import employee.IfUserIsEmployeeUseCase
import event.Event2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.checkout.domain.responses.VerifyTokenAgreementRequest
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import result.ApiResult

class IdentificationCalculatorViewModel(
    private val ifUserIsEmployeeUseCase: IfUserIsEmployeeUseCase,
    private val verifyTokenAgreementUseCase: VerifyTokenAgreementUseCase,
    private val getProfileUseCase: GetProfileUseCase
) : ViewModel() {

    /**
     * Starts empty, and an empty value is what triggers the profile fallback.
     */
    private val _identificationNumber = MutableStateFlow("")
    val identificationNumberFlow = _identificationNumber.asStateFlow()

    val verifyResult: MutableLiveData<Event2<ApiResult<Unit>>> = MutableLiveData()

    fun isUserEmployee(iin: String) {
        viewModelScope.launch {
            when (val result = ifUserIsEmployeeUseCase.airbaRepository.getIsUserLanvotiaEmployee(iin)) {
                is ApiResult.Success -> {
                    val data = result.value
                    // A successful result carrying an empty IIN still leads on to the profile
                    // lookup.
                    _identificationNumber.value = data.iin
                }

                else -> Unit
            }
            // Falls back to the profile's IIN when the employee check gave none
            if (_identificationNumber.value.isEmpty()) {
                when (val profile = getProfileUseCase()) {
                    is ApiResult.Success -> {
                        // A null profile IIN leaves the flow empty.
                        _identificationNumber.value = profile.value.iin.orEmpty()
                    }

                    else -> Unit
                }
            }
        }
    }

    fun verifySMSCode(verifyTokenAgreementRequest: VerifyTokenAgreementRequest) {
        viewModelScope.launch {
            val result = verifyTokenAgreementUseCase.repository.verifyToken(verifyTokenAgreementRequest)

            // `postValue` delivers on the main thread. Posts that come quickly one after another
            // may collapse into the latest one.
            verifyResult.postValue(result.let {
                Event2(it)
            })
        }
    }
}
