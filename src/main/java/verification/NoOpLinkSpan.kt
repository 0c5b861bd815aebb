/*
 * Clickable span that ignores taps but draws its text blue without an underline, with the same
 * look as ConfidentialityLinkSpan.
 */
package verification

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.profile.elneDor.verification.IdentificationCalculatorFragment

class NoOpLinkSpan(
    val fragment: IdentificationCalculatorFragment,
) : ClickableSpan() {

    override fun onClick(textView: View) {
        // Do nothing
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call applies the default link styling first, and the two assignments after it
        // override the underline and the color.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.blue)
    }
}
