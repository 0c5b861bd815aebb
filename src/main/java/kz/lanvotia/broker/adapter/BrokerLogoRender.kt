/*
 * Draws a logo row by loading the item's logo into the image view and setting its title. Payloads
 * are ignored, so every bind redraws both.
 */
package kz.lanvotia.broker.adapter

import kz.lanvotia.broker.domain.model.adapter.BrokerLogo
import images.load
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import databinding.ItemBrokerLogoBinding

internal class BrokerLogoRender(
    val holder: AdapterDelegateViewBindingViewHolder<BrokerLogo, ItemBrokerLogoBinding>
) : (List<*>) -> Unit {
    override fun invoke(payloads: List<*>) {
        holder.binding.logo.load(holder.item.logo)
        holder.binding.title.text = holder.item.title
    }
}
