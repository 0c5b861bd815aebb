/*
 * Binds a BrokerOffers row by showing its term in months and filling a nested list with that row's
 * offers.
 */
package kz.lanvotia.broker.adapter

import databinding.ItemBrokerApproveMonthBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import kz.lanvotia.mobile.R
import app.broker.model.BrokerOffers

internal class BrokerApproveMonthBindingInitializer :
    (AdapterDelegateViewBindingViewHolder<BrokerOffers, ItemBrokerApproveMonthBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<BrokerOffers, ItemBrokerApproveMonthBinding>) {

        holder.bind {
            // The term_month string is formatted with item.count, so it shows whatever count the
            // current item carries.
            holder.binding.moth.text =
                holder.context.getString(R.string.term_month, holder.item.count)
            // A new BrokerOfferListAdapter is built on each bind and set on the nested list, so no
            // adapter state carries over from an earlier item.
            with(BrokerOfferListAdapter()) {

                items = holder.item.offers

                holder.binding.offers.adapter = this
            }
        }
    }

    companion object {
        val bindingInitializer = BrokerApproveMonthBindingInitializer()
    }
}
