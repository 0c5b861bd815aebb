/*
 * Watches the OTP field: it hides the title once text appears, and at four or more characters it
 * hides the keyboard and calls createOrder, observing the result under the view lifecycle.
 */
package kz.lanvotia.broker.ui.sms

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import util.KeyboardUtils

class OtpTextWatcher(val fragment: BrokerSmsFragment) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            if (it.isNotEmpty()) {
                fragment.binding.otpTitleTextview.visibility = View.GONE
            }
            // This runs on every edit while the length is four or more, so each further keystroke
            // starts another createOrder call with its own observer.
            if (s.length >= 4) {
                KeyboardUtils.hideKeyboard(fragment.binding.otpInput.editText)
                val otp = fragment.binding.otpInput.text
                fragment.viewModel.createOrder(otp).observe(
                    fragment.viewLifecycleOwner,
                    Observer(BrokerSmsFragment.OtpResultHandler(fragment))
                )
            }
        }
    }
}
