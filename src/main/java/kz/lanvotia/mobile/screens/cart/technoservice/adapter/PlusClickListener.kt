package kz.lanvotia.mobile.screens.cart.technoservice.adapter

import android.view.View
import app.adapters.delegate.DelegateViewHolder
import app.ui.selectedservice.SelectedServiceUI

class PlusClickListener(
 private val holder: DelegateViewHolder<*, *>

): View.OnClickListener{
    override fun onClick(v: View?) {
        val item = holder.item as SelectedServiceUI
        // Taps are ignored while adding is not allowed, matching the inactive plus icon drawn in
        // bind.
        if (item.isAddVisible){
            item.onClickAdd.invoke()}
    }
}
