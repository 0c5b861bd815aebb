/*
 * Creates the LoadingItem delegate, which only inflates LoadingProgressBinding; its empty block
 * has no bind step, so every loading row looks the same.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object ProgressDelegates {

    @JvmStatic
    fun progressDelegate() =
        adapterDelegateViewBinding<LoadingItem, MainItem, LoadingProgressBinding>({ layoutInflater, root ->
            LoadingProgressBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }
    ) { }
}
