package app.common

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/** AdapterDelegates' view-binding holder, of any item and binding, under the name these listeners use. */
typealias DelegateViewHolder = AdapterDelegateViewBindingViewHolder<*, *>
