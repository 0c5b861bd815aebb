/*
 * Forwards a click to onClick of the ReceiverAdapterModel bound to the holder, read when the click
 * happens, so recycled rows call the current item.
 */
package kz.lanvotia.mobile.screens.delivery.ui.adapter

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import kz.lanvotia.mobile.screens.delivery.domain.models.ReceiverAdapterModel

class ReceiverClickListener(
    private val holder: AdapterDelegateViewBindingViewHolder<ReceiverAdapterModel, *>
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.item.onClick.invoke()
    }
}
