package kz.lanvotia.broker.adapter

import app.binding.ComposeViewBinding
import delegates.DelegateViewHolder
import kz.lanvotia.broker.compose.brokerApproveUi
import kz.lanvotia.mobile.pixeldesignsystem.compose.setPDSContent
import app.broker.model.BankOfferGroup

internal class BrokerApproveBindingInitializer : (DelegateViewHolder<BankOfferGroup, ComposeViewBinding>) -> Unit {
    override fun invoke(holder: DelegateViewHolder<BankOfferGroup, ComposeViewBinding>) {
        // Content is set on each bind, so a recycled holder redraws with the item it now holds.
        holder.bind {
            holder.binding.rootView.setPDSContent {
                // The offer is read from holder.item at bind time, not captured once at creation.
                brokerApproveUi(offer = holder.item)
            }
        }
    }

    companion object {
        val bindingInitializer = BrokerApproveBindingInitializer()
    }
}
