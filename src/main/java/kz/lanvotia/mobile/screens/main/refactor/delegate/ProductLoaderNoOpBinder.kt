package kz.lanvotia.mobile.screens.main.refactor.delegate

import delegates.DelegateViewHolder

/**
 * Loader rows have no data to bind; their content is fixed by the layout.
 */
internal class ProductLoaderNoOpBinder : (DelegateViewHolder<*, *>) -> Unit {
    override fun invoke(holder: DelegateViewHolder<*, *>) {
        // no-op loader item
    }
}
