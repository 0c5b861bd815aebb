/*
 * Copies a compound button's checked state into the fragment's isSmsConfirmed flag and then
 * refreshes the fragment's continue button.
 */
package verification

import android.widget.CompoundButton

import kz.lanvotia.mobile.screens.profile.elneDor.verification.IdentificationCalculatorFragment

class CalculatorCheckedListener(
    val fragment: IdentificationCalculatorFragment,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        button: CompoundButton?,
        isChecked: Boolean,
    ) {
        // The flag is set before updateContinueButton runs, so the refresh sees the new state.
        fragment.isSmsConfirmed = isChecked
        fragment.updateContinueButton()
    }
}
