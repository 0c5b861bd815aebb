/*
 * Runs the SMS step of password recovery: it requests a code for a phone number, checks the code
 * the user enters, and counts down until another request is allowed. Both network calls format the
 * phone inside viewModelScope and report any failure to uiState as OtpState.Error, using the
 * parsed message or an empty string. After a successful request, any timeout is stored as a
 * recovery penalty, and then the timer reads it back, so the penalty must be applied before
 * startTimer runs.
 */
package kz.lanvotia.auth.ui.unauthorized.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import formatting.formatPhoneNumber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.PenaltyType
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import result.ApiResult
import countdown.CountDownTimerHelper as CountdownTimer
import otpstate.OtpState
import otpstate.OtpUiState
import domain.usecase.LoginRecoveryUseCase
import usecases.SendPasswordRecoveryTokenUseCase
import java.util.concurrent.TimeUnit

class PasswordRecoveryOTPViewModel(
    private val loginRecoveryUseCase: LoginRecoveryUseCase,
    private val sessionManager: SessionManager,
    private val sendPasswordRecoveryTokenUseCase: SendPasswordRecoveryTokenUseCase,
) : ViewModel() {

    internal val countdownTimer = CountdownTimer()
    /**
     * Starts at "0", and the countdown resets it to "0" when it finishes.
     */
    internal val _timerText = MutableLiveData("0")
    val timerText: LiveData<String> = _timerText

    internal val _uiState = MutableStateFlow<OtpUiState>(OtpState.Initial)
    val uiState: StateFlow<OtpUiState> = _uiState.asStateFlow()

   fun requestSMSPasswordRecovery(phone: String) {
        viewModelScope.launch {
            val formattedPhone = phone.formatPhoneNumber()
            loginRecoveryUseCase(formattedPhone).let {
                when (it) {
                    is ApiResult.Success -> {
                        // The timeout is optional. Without one, startTimer still runs on whatever
                        // recovery penalty the session manager already holds for this phone.
                        it.data.timeout?.let { timeout ->
                            sessionManager.applyPenalty(timeout, phone, PenaltyType.RECOVERY)
                        }
                        startTimer(phone)
                    }

                    is ApiResult.Empty -> {/*no-op*/
                    }

                    // The message is parsed from the failed result itself, so each failure kind
                    // gets its own text.
                    ApiResult.Failure.Canceled, is ApiResult.Failure.UnknownError, is ApiResult.Failure.NetworkError, is ApiResult.Failure.HttpError -> {
                        val errorMessage = it.parseErrorMessage() ?: ""
                        _uiState.value = OtpState.Error(errorMessage)
                    }
                }
            }
        }
    }

    fun sendPasswordRecoveryToken(phone: String, smsCode: String, resend: Boolean) {
        // A resend shows the code as auto-filled while it is checked. Otherwise the screen shows
        // Loading, and an Empty result leaves that state unchanged.
        if (resend) _uiState.value = OtpState.AutoFilled(smsCode)
        else _uiState.value = OtpState.Loading
        viewModelScope.launch {
            val formattedPhone = phone.formatPhoneNumber()
            sendPasswordRecoveryTokenUseCase(formattedPhone to smsCode).let { apiResult ->
                when (apiResult) {
                    is ApiResult.Success -> {
                        apiResult.data
                        // Stores the raw phone, not the formatted one sent to the server.
                        sessionManager.setUserIdValue(phone)
                        _uiState.value = OtpState.Verified(smsCode)
                    }

                    is ApiResult.Empty -> {/*no-op*/
                    }

                    ApiResult.Failure.Canceled, is ApiResult.Failure.UnknownError, is ApiResult.Failure.NetworkError, is ApiResult.Failure.HttpError -> {
                        val errorMessage = apiResult.parseErrorMessage() ?: ""
                        _uiState.value = OtpState.Error(errorMessage)
                    }
                }
            }
        }
    }

    fun startTimer(phone: String) {
        val penaltyTimeout = sessionManager.getPenaltyTimeout(phone, PenaltyType.RECOVERY)
        // Remaining time is the stored penalty deadline minus now, in milliseconds.
        val millisUntilFinished = penaltyTimeout - System.currentTimeMillis()
        startCountdown(millisUntilFinished, 1000L, {
            _timerText.value = "0"
        }) { millis ->
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
            // For example, 90,500 ms gives 1 minute and 90 % 60 = 30 seconds, shown as "1:30".
            // 65,000 ms shows as "1:05".
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
            _timerText.value = "$minutes:${"%02d".format(seconds)}"
        }
    }

    fun startCountdown(
        millisUntilFinished: Long, interval: Long, onFinish: () -> Unit, onTick: (Long) -> Unit,
    ) {
        // Every countdown goes through the one timer held by this view model.
        countdownTimer.start(millisUntilFinished, interval, onFinish, onTick)
    }
}
