/*
 * Counts down sixty seconds, writing the whole seconds left to the view model's timer LiveData
 * every second and zero on finish.
 */
package app.checkout

import android.os.CountDownTimer
import kz.lanvotia.mobile.screens.checkout.elneDor.common.CheckoutElneDorViewModel

class InstallmentCountdownTimer(
    val viewModel: CheckoutElneDorViewModel
) : CountDownTimer(60_000L, 1_000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59,400 ms left shows as 59.
        viewModel.timerStateLiveData.value = (millisUntilFinished / 1_000L).toInt()
    }

    override fun onFinish() {
        viewModel.timerStateLiveData.value = 0
    }
}
