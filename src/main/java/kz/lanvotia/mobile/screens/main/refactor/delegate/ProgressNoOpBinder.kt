/*
 * Binds progress rows by doing nothing; the row stays exactly as inflated and no item data is
 * applied to it.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class ProgressNoOpBinder : (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
        // no-op progress item
    }
}
