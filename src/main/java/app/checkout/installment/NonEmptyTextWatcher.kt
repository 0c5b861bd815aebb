/*
 * A text watcher that sets the calculator's agreement flag whenever the field holds any text, then
 * refreshes the submit button.
 */
package app.checkout.installment

import android.text.Editable
import android.text.TextWatcher
import kz.lanvotia.mobile.screens.checkout.elneDor.calculator.CheckoutElneDorCalculatorFragment

class NonEmptyTextWatcher(private val fragment: CheckoutElneDorCalculatorFragment) : TextWatcher {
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
      // A null Editable becomes the string "null", so it also counts as non-empty.
      fragment.isAgreementAccepted = s.toString().isNotEmpty()
      fragment.updateSubmitButton()
   }
}
