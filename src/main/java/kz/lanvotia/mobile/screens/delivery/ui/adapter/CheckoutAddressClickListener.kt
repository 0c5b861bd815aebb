/*
 * Forwards a row click to onClick of the CheckoutAddressUi bound to the holder at click time, so
 * recycled rows call the current item.
 */
package kz.lanvotia.mobile.screens.delivery.ui.adapter

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import kz.lanvotia.mobile.screens.delivery.ui.model.CheckoutAddressUi

class CheckoutAddressClickListener(
    private val holder: AdapterDelegateViewBindingViewHolder<CheckoutAddressUi, *>
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.item.onClick.invoke()
    }
}
