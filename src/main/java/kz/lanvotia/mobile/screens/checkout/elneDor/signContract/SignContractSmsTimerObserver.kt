/*
 * Updates the resend link from the SMS countdown: while seconds stay positive it shows the time
 * left, dimmed to half alpha and disabled; at zero or below it reads resend and becomes clickable.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import kz.lanvotia.mobile.R

class SignContractSmsTimerObserver(
    private val fragment: CheckoutElneDorSignContractFragment
) : (Int) -> Unit {
    override fun invoke(seconds: Int) {
        if (seconds > 0) {
            fragment.binding.smsInput.resendText.text = fragment.getString(
                R.string.send_sms_again_after,
                seconds.toString()
            )
        } else {
            fragment.binding.smsInput.resendText.text = fragment.getString(R.string.resend_sms)
        }
        fragment.binding.smsInput.resendText.alpha = if (seconds > 0) 0.5F else 1.0F
        fragment.binding.smsInput.resendText.isEnabled = seconds <= 0
    }
}
