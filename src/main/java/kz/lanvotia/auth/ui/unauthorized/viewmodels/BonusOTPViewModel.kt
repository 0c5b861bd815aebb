/*
 * Runs the code check that confirms spending bonuses, using the same state and timer machinery as
 * sign-in. sendUseBonusRequest fetches a response from the bonus repository for the phone; on
 * success it passes that value to the session penalty under VERIFY and starts the timer.
 * verifyBonusesSms sends the phone and code to refreshTokens and emits Verified when that
 * succeeds. Failures in either method become an Error state, with an empty message when none can
 * be parsed.
 */
package kz.lanvotia.auth.ui.unauthorized.viewmodels

import androidx.lifecycle.viewModelScope
import bonuses.SendBonusesSmsUseCase
import bonuses.VerifyBonusesSmsUseCase
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.PenaltyType
import kz.lanvotia.ui.otp.BaseOtpViewModel
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import result.ApiResult
import result.ApiResult.Failure
import otpstate.OtpState

class BonusOTPViewModel(
    private val verifyBonusesSmsUseCase: VerifyBonusesSmsUseCase,
    private val sendBonusesSmsUseCase: SendBonusesSmsUseCase,
    sessionManager: SessionManager
) : BaseOtpViewModel(sessionManager) {

    fun sendUseBonusRequest(phone: String) {
        viewModelScope.launch {
            // The request goes straight to the use case's repository, and the whole success value
            // is used as the penalty argument below.
            val response = sendBonusesSmsUseCase.repository.getBonusBalance(phone)
            if (response is ApiResult.Success) {
                sessionManager.applyPenalty(
                    response.value,
                    phone,
                    PenaltyType.VERIFY
                )
                startTimer(phone)
            }
            when (response) {
                is Failure -> {
                    val error = response.parseErrorMessage() ?: ""
                    mutableState.value = OtpState.Error(error)
                }

                is ApiResult.Success -> {}
                is ApiResult.Empty -> {}
            }
        }
    }

    fun verifyBonusesSms(smsCode: String, phoneNumber: String) {
        viewModelScope.launch {
            // No Loading state is set before this call, so the screen keeps its previous state
            // until a result arrives, and success leaves the session user id untouched.
            val result = verifyBonusesSmsUseCase.repository.refreshTokens(
                phoneNumber,
                smsCode
            )
            if (result is ApiResult.Success) {
                mutableState.value = OtpState.Verified(smsCode)
            }
            // Empty results are ignored here as well, leaving the state unchanged.
            when (result) {
                is Failure -> {
                    val error = result.parseErrorMessage() ?: ""
                    mutableState.value = OtpState.Error(error)
                }

                is ApiResult.Success -> {}
                is ApiResult.Empty -> {}
            }
        }
    }
}
