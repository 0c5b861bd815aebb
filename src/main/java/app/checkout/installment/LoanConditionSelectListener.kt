/*
 * Maps the checked term button (3, 6 or 12 months) to the matching loan condition, stores it on
 * the fragment and the shared view model, and shows its monthly payment and overpayment.
 */
package app.checkout.installment

import android.widget.RadioGroup
import kz.lanvotia.mobile.screens.checkout.elneDor.calculator.CheckoutElneDorCalculatorFragment
import kz.lanvotia.mobile.util.formatPrice

class LoanConditionSelectListener(
   private val fragment: CheckoutElneDorCalculatorFragment
) : RadioGroup.OnCheckedChangeListener {

   override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
      fragment.apply {
         // An unknown id, or a term that is missing from loanConditions, gives null, and
         // formatPrice then receives null for both values.
         loanCondition = when (checkedId) {
            binding.threeMonthsButton.id -> loanConditions.find { it.term == 3 }

            binding.sixMonthsButton.id -> loanConditions.find { it.term == 6 }

            binding.twelveMonthsButton.id -> loanConditions.find { it.term == 12 }
            else -> null
         }
         sharedViewModel.loanCondition = loanCondition

         binding.tvMonthlyPaymentValue.text = formatPrice(loanCondition?.monthlyPayment, isDecimal = true)
         binding.tvOverpaymentValue.text = formatPrice(loanCondition?.overpayment, isDecimal = true)
      }
   }
}
