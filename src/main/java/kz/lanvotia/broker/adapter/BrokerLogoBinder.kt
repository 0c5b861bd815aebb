package kz.lanvotia.broker.adapter

import kz.lanvotia.broker.domain.model.adapter.BrokerLogo
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import databinding.ItemBrokerLogoBinding

/**
 * Rendering runs through bind, which hands the payloads to BrokerLogoRender.
 */
internal val BrokerLogoBinder = { holder: AdapterDelegateViewBindingViewHolder<BrokerLogo, ItemBrokerLogoBinding> ->
    holder.bind(BrokerLogoRender(holder = holder))
}
