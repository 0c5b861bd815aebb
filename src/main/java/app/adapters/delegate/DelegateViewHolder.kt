package app.adapters.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/** AdapterDelegates' view-binding holder under the name the delegates use. */
typealias DelegateViewHolder<I, V> = AdapterDelegateViewBindingViewHolder<I, V>
