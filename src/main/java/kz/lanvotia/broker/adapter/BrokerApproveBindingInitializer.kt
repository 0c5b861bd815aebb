/*
 * Binds a BankOfferGroup row by rendering Compose content into the root view of the holder's
 * ComposeViewBinding.
 */
package kz.lanvotia.broker.adapter

import app.binding.ComposeViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import kz.lanvotia.broker.compose.brokerApproveUi
import kz.lanvotia.mobile.pixeldesignsystem.compose.setPDSContent
import app.broker.model.BankOfferGroup

internal class BrokerApproveBindingInitializer : (AdapterDelegateViewBindingViewHolder<BankOfferGroup, ComposeViewBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<BankOfferGroup, ComposeViewBinding>) {
        // The block given to bind runs on every rebind, so the Compose content is set again with
        // the holder's current item rather than the first one bound.
        holder.bind {
            holder.binding.rootView.setPDSContent {
                brokerApproveUi(offer = holder.item)
            }
        }
    }

    companion object {
        val bindingInitializer = BrokerApproveBindingInitializer()
    }
}
