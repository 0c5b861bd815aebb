/*
 * Reads the holder's currently bound item when clicked, casts it to SelectedServiceUI and runs its
 * remove callback.
 */
package kz.lanvotia.mobile.screens.cart.technoservice.adapter

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.selectedservice.SelectedServiceUI

class MinusClickListener(
 private val holder: AdapterDelegateViewBindingViewHolder<*, *>

): View.OnClickListener{
    override fun onClick(v: View?) {
        // Throws ClassCastException if the bound item is not a SelectedServiceUI.
        val item = holder.item as SelectedServiceUI
        item.onClickRemove.invoke()
    }
}
