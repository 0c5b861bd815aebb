package mp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/** AdapterDelegates' view-binding list delegate in its class's argument order, handed on to the DSL. */
inline fun <reified I : T, T, V : ViewBinding> AdapterDelegate(
    noinline binding: (LayoutInflater, ViewGroup) -> V,
    noinline on: (item: T, items: List<T>, position: Int) -> Boolean,
    noinline block: AdapterDelegateViewBindingViewHolder<I, V>.() -> Unit,
    noinline layoutInflater: (ViewGroup) -> LayoutInflater,
): com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<T>> = adapterDelegateViewBinding(binding, on, layoutInflater, block)
