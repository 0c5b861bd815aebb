/*
 * Text watcher that acts only after edits. It sets the fragment's isAgreementChecked flag to true
 * exactly when the text is 12 characters long, then refreshes the continue button.
 */
package verification

import android.text.Editable
import android.text.TextWatcher

import kz.lanvotia.mobile.screens.profile.elneDor.verification.IdentificationCalculatorFragment

class IdentificationDigitsWatcher(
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
        // A null Editable becomes the string "null", whose length is 4, so it counts as invalid.
        val iin = s.toString()
        // Only the length is checked: 11 characters give false, and any 12 characters give true.
        val isValid = iin.length == 12
        fragment.isAgreementChecked = isValid
        fragment.updateContinueButton()
    }
}
