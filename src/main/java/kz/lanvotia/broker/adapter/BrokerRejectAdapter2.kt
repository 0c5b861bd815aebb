package kz.lanvotia.broker.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

// Initializer block of the reject delegate: binds each item through a binder holding this view holder.
internal fun brokerRejectInitializer(): (AdapterDelegateViewBindingViewHolder<*, *>.() -> Unit) = {
    bind(BrokerRejectBinding(this))
}
