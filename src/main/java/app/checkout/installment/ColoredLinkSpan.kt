/*
 * A clickable span that does nothing when tapped and only restyles its text, drawing it without an
 * underline in R.color.blue.
 */
package app.checkout.installment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.checkout.elneDor.calculator.CheckoutElneDorCalculatorFragment

class ColoredLinkSpan(private val fragment: CheckoutElneDorCalculatorFragment) : ClickableSpan() {

   override fun onClick(widget: View) = Unit

   override fun updateDrawState(ds: TextPaint) {
      super.updateDrawState(ds)
      ds.isUnderlineText = false
      // requireContext throws if the fragment is not attached when the span is drawn.
      ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.blue)
   }
}
