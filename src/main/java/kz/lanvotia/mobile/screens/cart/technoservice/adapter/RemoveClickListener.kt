package kz.lanvotia.mobile.screens.cart.technoservice.adapter

import android.view.View
import app.adapters.delegate.DelegateViewHolder
import app.ui.selectedservice.SelectedServiceUI

class RemoveClickListener(
 private val holder: DelegateViewHolder<*, *>

): View.OnClickListener{
    override fun onClick(v: View?) {
        // The cast throws if this listener is attached to a holder bound to another item type.
        val item = holder.item as SelectedServiceUI
        item.onClickRemove.invoke()
    }
}
