package countdown

import android.os.CountDownTimer
import kz.lanvotia.broker.ui.sms.BrokerSmsViewModel

/** The SMS screen's resend countdown: the seconds left go to the model's countdown each tick, 0 when it runs out. */
class BrokerCountdownTimer(
    private val viewModel: BrokerSmsViewModel,
    millisInFuture: Long,
    countDownInterval: Long,
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        viewModel.mutableCountdown.value = ((millisUntilFinished + 999) / 1000).toInt()
    }

    override fun onFinish() {
        viewModel.mutableCountdown.value = 0
    }
}
