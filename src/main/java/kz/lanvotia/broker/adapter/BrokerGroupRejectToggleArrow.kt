/*
 * Shows or hides the reject list when the arrow is tapped.
 */
package kz.lanvotia.broker.adapter

import android.view.View
import app.broker.model.BrokerRejectState
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import databinding.ItemBrokerGroupRejectBinding

internal class BrokerGroupRejectToggleArrow(
    val holder: AdapterDelegateViewBindingViewHolder<BrokerRejectState, ItemBrokerGroupRejectBinding>
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.binding.rejectRV.run {
            // Only VISIBLE flips to GONE, which also frees the list's space; GONE or INVISIBLE
            // both become VISIBLE.
            visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
}
