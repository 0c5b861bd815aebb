package app.profile.listener

import app.ui.components.BarcodeUi
import kz.lanvotia.mobile.screens.profile.orderHistory.adapter.delegate.PaymentCodeUI

/**
 * Each callback receives the affected item as a BarcodeUi.
 */
interface AddressListener {
    fun onAddressAdded(item: BarcodeUi)
    fun onAddressUpdated(item: BarcodeUi)
    fun onAddressRemoved(item: BarcodeUi)
    /** A tapped payment code acts as a tap on its barcode. */
    fun onBarcodeClick(item: PaymentCodeUI) = onAddressAdded(item.barcode)
}
