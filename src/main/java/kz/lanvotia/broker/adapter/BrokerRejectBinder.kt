/*
 * Fills a BrokerReject row with bank name, logo and status text each time the holder is bound.
 * notResponse decides the info string and whether the icon shows, and the card holding stateTitle
 * is shown only when that title isn't blank.
 */
package kz.lanvotia.broker.adapter

import android.view.View
import app.broker.model.BrokerReject
import images.load
import kz.lanvotia.mobile.R
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import databinding.ItemBrokerRejectBinding

object BrokerRejectBinder: Function1<AdapterDelegateViewBindingViewHolder<BrokerReject, ItemBrokerRejectBinding>, Unit> {
    override operator fun invoke(holder: AdapterDelegateViewBindingViewHolder<BrokerReject, ItemBrokerRejectBinding>) {
        holder.bind {
            val binding = holder.binding
            binding.bank.text = holder.item.bank
            val logo = binding.logo

            logo.load(holder.item.logo)


            val context = holder.context

            // A title of only spaces counts as blank, so the card is GONE and takes no layout
            // space.
            binding.rejectContainer.visibility =
                if (holder.item.stateTitle.isNotBlank())
                    View.VISIBLE
                else
                    View.GONE

            // Both branches set the icon's visibility, so a recycled holder never keeps the state
            // left by its previous item.
            if (holder.item.notResponse){
                binding.icon.visibility = View.GONE
                binding.info.text = context.getString(R.string.checkout_offers_state_none_timeout)
            } else{
                binding.icon.visibility = View.VISIBLE
                binding.info.text = context.getString(R.string.broker_rejected)
            }
            // The title is written even when the card is hidden.
            binding.rejectedText.text = holder.item.stateTitle
        }
    }
}
