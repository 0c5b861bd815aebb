package verification

import android.os.CountDownTimer

import kz.lanvotia.mobile.screens.profile.elneDor.verification.IdentificationLoaderViewModel

// Counts down two minutes, publishing the remaining seconds every second.
class CodeResendTimer(
    val model: IdentificationLoaderViewModel,
) : CountDownTimer(120000L, 1000L) {

    override fun onTick(millis: Long) {
        // Integer division rounds down, e.g. 119400 ms gives 119.
        val seconds = (millis / 1000L).toInt()
        model.progress.value = seconds
    }

    override fun onFinish() {
        // Ticks can stop above zero, so the finish call publishes 0 explicitly.
        model.progress.value = 0
    }
}
