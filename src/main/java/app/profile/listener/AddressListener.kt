package app.profile.listener

import app.ui.components.BarcodeUi

/**
 * Each callback receives the affected item as a BarcodeUi.
 */
interface AddressListener {
    fun onAddressAdded(item: BarcodeUi)
    fun onAddressUpdated(item: BarcodeUi)
    fun onAddressRemoved(item: BarcodeUi)
}
