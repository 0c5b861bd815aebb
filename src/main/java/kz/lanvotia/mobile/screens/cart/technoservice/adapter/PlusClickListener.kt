/*
 * Reads the holder's currently bound item when clicked and runs its add callback, but only while
 * adding is enabled.
 */
package kz.lanvotia.mobile.screens.cart.technoservice.adapter

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.selectedservice.SelectedServiceUI

class PlusClickListener(
 private val holder: AdapterDelegateViewBindingViewHolder<*, *>

): View.OnClickListener{
    override fun onClick(v: View?) {
        val item = holder.item as SelectedServiceUI
        // When isAddVisible is false the click does nothing, and the adapter shows the deactivated
        // plus icon at the same time.
        if (item.isAddVisible){
            item.onClickAdd.invoke()}
    }
}
