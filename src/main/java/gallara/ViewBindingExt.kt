package gallara

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/** The holder's view binding, under the name the stories skeleton listeners read. */
val AdapterDelegateViewBindingViewHolder<*, *>.viewBinding get() = binding
