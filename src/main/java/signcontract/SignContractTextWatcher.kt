package signcontract

import android.text.Editable
import android.text.TextWatcher
import kz.lanvotia.mobile.screens.checkout.elneDor.signContract.CheckoutElneDorSignContractFragment

/** The contract's SMS code field: signing is possible with a code typed and the agreement box checked. */
class SignContractTextWatcher(private val fragment: CheckoutElneDorSignContractFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.binding.btnSign.isEnabled = !s.isNullOrEmpty() && fragment.binding.cbAgree.isChecked
    }
}
