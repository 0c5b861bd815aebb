/*
 * Holds an OTP screen's state flow and a resend countdown whose text is published through
 * LiveData. startTimer reads the phone's penalty deadline from the session manager, turns it into
 * remaining milliseconds and runs the helper timer, formatting each tick as minutes and seconds.
 * reset clears the text and state and cancels the timer, while interruptTimer only cancels the
 * timer.
 */
package kz.lanvotia.ui.otp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import countdown.CountDownTimerHelper
import otpstate.OtpState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.PenaltyType
import java.util.concurrent.TimeUnit

open class BaseOtpViewModel constructor(
    protected val sessionManager: SessionManager
) : ViewModel() {

    private val timer = CountDownTimerHelper()

    /**
     * Starts at "0", the same text that onFinish writes.
     */
    private val _timerText = MutableLiveData("0")
    val timerText: LiveData<String> = _timerText

    protected val mutableState = MutableStateFlow<OtpState>(OtpState.Initial)
    val state = mutableState.asStateFlow()

    fun reset() {
        // Clears to an empty string rather than the initial "0".
        _timerText.value = ""
        mutableState.value = OtpState.Initial
        timer.countDownTimer?.cancel()
    }

    /** Stops a running countdown (the code sheet leaving the screen); the text and state stay. */
    fun interruptTimer() {
        timer.countDownTimer?.cancel()
    }

    fun stopTimer() = interruptTimer()

    fun startTimer(phone: String) {
        // Remaining time is the stored deadline minus now; for example, a tick of 75,000 ms gives
        // 1 minute and 75 % 60 = 15 seconds, so the text shows "1:15".
        startCountDown(
            millis = sessionManager.getPenaltyTimeout(phone, PenaltyType.VERIFY) - System.currentTimeMillis(),
            interval = 1000L,
            onFinish = {
                _timerText.value = "0"
            },
            onTick = {
                val minutes = TimeUnit.MILLISECONDS.toMinutes(it)
                val seconds = TimeUnit.MILLISECONDS.toSeconds(it) % 60
                _timerText.value = "$minutes:${"%02d".format(seconds)}"
            }
        )
    }

    fun startCountDown(
        millis: Long,
        interval: Long,
        onFinish: () -> Unit,
        onTick: (Long) -> Unit,
    ) {
        this.timer.start(millis, interval, onFinish, onTick)
    }
}
