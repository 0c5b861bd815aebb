/*
 * Counts down two minutes in one-second ticks and writes the whole seconds remaining into the view
 * model's progress, then sets zero at the end.
 */
package app.checkout.installment2

import android.os.CountDownTimer
import kz.lanvotia.mobile.screens.checkout.elneDor.loader.CheckoutElneDorLoaderViewModel

class LoaderCountDownTimer(
    private val viewModel: CheckoutElneDorLoaderViewModel,
) : CountDownTimer(2 * 60 * 1000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 119500 ms gives 119.
        viewModel.progress.value = (millisUntilFinished / 1000).toInt()
    }

    override fun onFinish() {
        viewModel.progress.value = 0
    }
}
