package kz.lanvotia.checkoutv2.ui.onepage

import com.google.android.gms.tasks.Task

internal class RequestPaymentCallback(
    private val fragment: OnePageCheckoutFragment
) : Function1<Task<Any?>, Unit> {
    /**
     * Forwards the Google Pay task result to the fragment's launcher once the task completes.
     */
    override fun invoke(args: Task<Any?>) {
        // Launcher is read once, before the listener is attached.
        val launcher = fragment.googlePayLauncher
        args.addOnCompleteListener { task ->
            launcher.onResult(task)
        }
    }
}
