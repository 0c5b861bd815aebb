/*
 * Fills the nested reject list each time a group row is bound. Payloads are ignored, so partial
 * and full binds rebuild it the same way.
 */
package kz.lanvotia.broker.adapter

import androidx.recyclerview.widget.DividerItemDecoration
import kz.lanvotia.broker.adapter.BrokerAdapter
import app.broker.model.BrokerRejectState
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import databinding.ItemBrokerGroupRejectBinding

internal class BrokerGroupRejectItems(
    val holder: AdapterDelegateViewBindingViewHolder<BrokerRejectState, ItemBrokerGroupRejectBinding>
) : (List<*>) -> Unit {
    override fun invoke(payloads: List<*>) {
        BrokerAdapter().also {
            // Entries from empty come first, then those from reject.
            it.items = holder.item.empty + holder.item.reject
            holder.binding.rejectRV.run {
                // One divider decoration per list: a holder bound again keeps the one it has.
                if (itemDecorationCount == 0) addItemDecoration(DividerItemDecoration(holder.context, DividerItemDecoration.VERTICAL))
                // A new adapter per bind replaces the old one, so a recycled row drops entries
                // from its previous item.
                adapter = it
            }
        }
    }
}
