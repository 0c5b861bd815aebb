package kz.lanvotia.broker.adapter

import kz.lanvotia.mobile.pixeldesignsystem.setDebouncedOnClickListener
import app.broker.model.BrokerRejectState
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import databinding.ItemBrokerGroupRejectBinding

/**
 * Title and arrow both toggle the same list, so they act as one control. The list is filled
 * through bind.
 */
internal val BrokerGroupRejectBinder = { holder: AdapterDelegateViewBindingViewHolder<BrokerRejectState, ItemBrokerGroupRejectBinding> ->
    holder.binding.rejectTitle.setDebouncedOnClickListener(BrokerGroupRejectToggleTitle(holder = holder))
    holder.binding.arrow.setDebouncedOnClickListener(BrokerGroupRejectToggleArrow(holder = holder))
    holder.bind(BrokerGroupRejectItems(holder = holder))
}
