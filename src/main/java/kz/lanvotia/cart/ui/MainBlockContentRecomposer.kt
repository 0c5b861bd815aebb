/*
 * Acts as a recomposition callback that calls CartNewFragment.MainBlockContent again with the
 * fragment, cart type, expanded flag and scroll state captured when it was created.
 */
package kz.lanvotia.cart.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class MainBlockContentRecomposer(
    private val fragment: CartNewFragment,
    private val type: CartNewViewModel.CartType,
    private val expanded: Boolean,
    private val scrollState: ScrollState,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The flags passed on are the stored changed value with bit 1 set, run through
     * updateChangedFlags; only the composer comes from this call.
     */
    override fun invoke(composer: Composer, changed: Int) {
        CartNewFragment.MainBlockContent(
            fragment = fragment,
            type = type,
            expanded = expanded,
            scrollState = scrollState,
            composer = composer,
            changed = updateChangedFlags(this.changed or 1)
        )
    }
}
