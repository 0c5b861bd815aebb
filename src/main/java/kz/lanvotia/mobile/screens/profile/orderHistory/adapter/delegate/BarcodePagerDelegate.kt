/*
 * Builds a list-adapter delegate that claims PaymentCodeUI items, inflates the barcode pager
 * layout for them, and forwards taps on the row to the listener's onBarcodeClick.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.adapter.delegate

import android.view.LayoutInflater
import kz.lanvotia.mobile.databinding.ItemBarcodePagerBinding
import mp.AdapterDelegate
import app.profile.listener.AddressListener

fun barcodePagerDelegate(barcodeEventHandler: AddressListener) =
    AdapterDelegate<PaymentCodeUI, OrderUI, ItemBarcodePagerBinding>(
        { layoutInflater, parent -> ItemBarcodePagerBinding.inflate(layoutInflater, parent, false) },
        { item, _, _ -> item is PaymentCodeUI },
        {
            bind {
                // Set again on every bind, so a recycled view reports the item it currently shows.
                binding.root.setOnClickListener { barcodeEventHandler.onBarcodeClick(item) }
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
