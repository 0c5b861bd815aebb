package kz.lanvotia.mobile.screens.profile.orderHistory.adapter.delegate

import app.binding.ComposeBinding
import app.profile.listener.AddressListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import kz.lanvotia.mobile.screens.profile.orderHistory.model.OrderBarcodeStateItem

/** The order history's pickup codes' row: a pager of the codes (BarcodeHolderBinder) whose taps go to [listener]. */
fun BarcodePagerDelegate(listener: AddressListener): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<OrderBarcodeStateItem, Any, ComposeBinding>(
        BarcodeBindingFactory,
        BarcodePagerViewTypeMatcher(),
        BarcodeLayoutInflaterFactory,
    ) { BarcodeHolderBinder(listener)(this) }
