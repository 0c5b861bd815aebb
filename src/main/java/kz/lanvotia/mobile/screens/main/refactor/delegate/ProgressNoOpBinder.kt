package kz.lanvotia.mobile.screens.main.refactor.delegate

import delegates.DelegateViewHolder

/**
 * Progress rows show a static indicator and need no binding.
 */
internal class ProgressNoOpBinder : (DelegateViewHolder<*, *>) -> Unit {
    override fun invoke(holder: DelegateViewHolder<*, *>) {
        // no-op progress item
    }
}
