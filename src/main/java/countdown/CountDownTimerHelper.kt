package countdown

import android.os.CountDownTimer

/** Runs one countdown at a time: starting a new one cancels the one before. */
class CountDownTimerHelper {
    var countDownTimer: CountDownTimer? = null
        private set

    fun start(millis: Long, interval: Long, onFinish: () -> Unit, onTick: (Long) -> Unit) {
        val finished = onFinish
        val ticked = onTick
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(millis, interval) {
            override fun onTick(millisUntilFinished: Long) = ticked(millisUntilFinished)

            override fun onFinish() = finished()
        }.start()
    }
}
