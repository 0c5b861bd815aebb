package kz.lanvotia.broker.adapter

import kz.lanvotia.broker.domain.model.adapter.BrokerLogo
import delegates.DelegateViewHolder
import databinding.ItemBrokerLogoBinding

/**
 * Rendering runs through bind, which hands the payloads to BrokerLogoRender.
 */
internal val BrokerLogoBinder = { holder: DelegateViewHolder<BrokerLogo, ItemBrokerLogoBinding> ->
    holder.bind(BrokerLogoRender(holder = holder))
}
