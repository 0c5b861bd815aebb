/*
 * A text watcher that marks the calculator's IIN as valid only when the text is exactly 12
 * characters long, then refreshes the submit button.
 */
package app.checkout.installment

import android.text.Editable
import android.text.TextWatcher
import kz.lanvotia.mobile.screens.checkout.elneDor.calculator.CheckoutElneDorCalculatorFragment

class InstallmentLengthWatcher(private val fragment: CheckoutElneDorCalculatorFragment) : TextWatcher {
   override fun onTextChanged(
      s: CharSequence?,
      start: Int,
      before: Int,
      count: Int
   ) {

   }

   override fun beforeTextChanged(
      s: CharSequence?,
      start: Int,
      count: Int,
      after: Int
   ) {

   }

   override fun afterTextChanged(s: Editable?) {
      // A null Editable becomes the string "null", whose length is 4, so it counts as invalid.
      fragment.isIinValid = s.toString().length == 12
      fragment.updateSubmitButton()
   }
}
