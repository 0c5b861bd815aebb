/*
 * Turns location filtering on the checkout store map on and off. Checking shows the user's
 * location, logs the label and copies the current position into the filter. Unchecking resets lat
 * and lng to 0.0. Stores reload either way.
 */
package maplisteners

import android.widget.CompoundButton
import kz.lanvotia.mobile.screens.delivery.ui.CheckoutMapStoreFragment
import extensions.toDoubleOrZero

class LocationToggleListener(
    val fragment: CheckoutMapStoreFragment,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            fragment.showUserLocation()
            fragment.deliveryAnalytics.onQueryChanged(button.text.toString())
        }
        fragment.viewModel.storeFilter = fragment.viewModel.storeFilter.copy(
            lat = if (isChecked) fragment.currentLocation?.position?.latitude.toDoubleOrZero() else 0.0,
            lng = if (isChecked) fragment.currentLocation?.position?.longitude.toDoubleOrZero() else 0.0,
        )
        fragment.viewModel.loadStores()
    }

}
