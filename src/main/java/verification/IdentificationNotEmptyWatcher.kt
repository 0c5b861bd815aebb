/*
 * Text watcher that sets the fragment's isSmsEntered flag to whether the edited text is non-empty,
 * then refreshes the continue button after each change.
 */
package verification

import android.text.Editable
import android.text.TextWatcher

import kz.lanvotia.mobile.screens.profile.elneDor.verification.IdentificationCalculatorFragment

class IdentificationNotEmptyWatcher(
    val fragment: IdentificationCalculatorFragment,
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) = Unit

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) = Unit

    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes the string "null", which is non-empty, so the flag is set to
        // true.
        val value = s.toString()
        val isNotEmpty = value.isNotEmpty()
        fragment.isSmsEntered = isNotEmpty
        fragment.updateContinueButton()
    }
}
