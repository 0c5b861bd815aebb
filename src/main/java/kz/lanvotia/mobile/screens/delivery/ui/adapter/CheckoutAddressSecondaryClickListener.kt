/*
 * Forwards a click to onEditClick of the CheckoutAddressUi bound to the holder at click time;
 * addressAdapterDelegate attaches it to the edit button.
 */
package kz.lanvotia.mobile.screens.delivery.ui.adapter

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import kz.lanvotia.mobile.screens.delivery.ui.model.CheckoutAddressUi

class CheckoutAddressSecondaryClickListener(
    private val holder: AdapterDelegateViewBindingViewHolder<CheckoutAddressUi, *>
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.item.onEditClick.invoke()
    }
}
