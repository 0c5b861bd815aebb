/*
 * Bridges a Google Pay payment-data task to the fragment's launcher, which receives the task once
 * it completes, whether it succeeded or failed.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData

internal class RequestPaymentCallback(
    private val fragment: OnePageCheckoutFragment
) : Function1<Task<PaymentData>, Unit> {
    override fun invoke(args: Task<PaymentData>) {
        val launcher = fragment.googlePayLauncher
        args.addOnCompleteListener { task ->
            launcher.launch(task)
        }
    }
}
