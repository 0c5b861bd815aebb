/*
 * Sets the store filter's hasToday flag from the checkout map switch. When the switch is checked,
 * its label is first logged to analytics.
 */
package maplisteners

import android.widget.CompoundButton
import kz.lanvotia.mobile.screens.delivery.ui.CheckoutMapStoreFragment

class FilterToggleListener(
    val fragment: CheckoutMapStoreFragment,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            fragment.deliveryAnalytics.onQueryChanged(button.text.toString())
        }
        fragment.viewModel.storeFilter = fragment.viewModel.storeFilter.copy(
            hasToday = isChecked,
        )
        // Runs after the new filter is assigned, so the reload sees the flag.
        fragment.viewModel.loadStores()
    }

}
