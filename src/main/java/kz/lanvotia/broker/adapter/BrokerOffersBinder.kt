package kz.lanvotia.broker.adapter

import app.binding.ComposeViewBinding
import app.broker.model.ProductDetails2
import kz.lanvotia.broker.compose.BrokerOffersUI
import kz.lanvotia.mobile.pixeldesignsystem.compose.setPDSContent
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * The content is set in the bind block, so it shows the item currently bound to the holder.
 */
object BrokerOffersBinder : Function1<AdapterDelegateViewBindingViewHolder<ProductDetails2, ComposeViewBinding>, Unit> {
    override operator fun invoke(holder: AdapterDelegateViewBindingViewHolder<ProductDetails2, ComposeViewBinding>) {
        holder.bind {
            holder.binding.rootView.setPDSContent {
                BrokerOffersUI(item = holder.item)
            }
        }
    }
}
