package kz.lanvotia.broker.ui.sms

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import keyboard.KeyboardUtils
import observer.ObserverAdapter

class OtpTextWatcher(val fragment: BrokerSmsFragment) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Submits the OTP once at least four characters are entered.
     */
    override fun afterTextChanged(s: Editable?) {
        s?.let {
            if (it.isNotEmpty()) {
                fragment.viewBinding.authCodeTitle.visibility = View.GONE
            }
            // Every further edit while the length stays at four or more issues another createOrder
            // call.
            if (s.length >= 4) {
                KeyboardUtils.hideKeyboard(fragment.viewBinding.verificationCodeViews.editText)
                val otp = fragment.viewBinding.verificationCodeViews.text
                fragment.viewModel.createOrder(otp).observe(
                    fragment.viewLifecycleOwner,
                    ObserverAdapter(fragment.OnOtpResult())
                )
            }
        }
    }
}
