/*
 * Collapses or expands the reject list on a title tap, in the same way as the arrow handler.
 */
package kz.lanvotia.broker.adapter

import android.view.View
import app.broker.model.BrokerRejectState
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import databinding.ItemBrokerGroupRejectBinding

internal class BrokerGroupRejectToggleTitle(
    val holder: AdapterDelegateViewBindingViewHolder<BrokerRejectState, ItemBrokerGroupRejectBinding>
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.binding.rejectRV.run {
            // The open or closed state lives only in the view's visibility, so each tap reads it
            // and flips it.
            visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
}
