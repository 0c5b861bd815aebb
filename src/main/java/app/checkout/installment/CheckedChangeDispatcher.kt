/*
 * One checked-change listener serves two screens, picked by clazz. With 0 it stores the
 * phone-confirmation flag on the calculator fragment and refreshes its submit button. With any
 * other value it reports the button text when checked, sets the tomorrow store filter and reloads
 * the stores.
 */
package app.checkout.installment

import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import kz.lanvotia.mobile.screens.checkout.elneDor.calculator.CheckoutElneDorCalculatorFragment
import kz.lanvotia.mobile.screens.delivery.ui.CheckoutMapStoreFragment

class CheckedChangeDispatcher(
   private val fragment: Fragment,
   private val clazz: Int,
) : CompoundButton.OnCheckedChangeListener {

   override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
      when (clazz) {
         0 -> {
            // clazz must match the fragment's real type, or these casts throw ClassCastException.
            val calculator = fragment as CheckoutElneDorCalculatorFragment
            calculator.isPhoneConfirmed = isChecked
            calculator.updateSubmitButton()
         }

         else -> {
            val mapStore = fragment as CheckoutMapStoreFragment
            if (isChecked) {
               mapStore.deliveryAnalytics.onQueryChanged(buttonView.text.toString())
            }
            val model = mapStore.viewModel
            model.storeFilter = mapStore.viewModel.storeFilter.copy(hasTomorrow = isChecked)
            mapStore.viewModel.loadStores()
         }
      }
   }

}
