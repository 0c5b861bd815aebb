/*
 * Reads canScrollBackward, the boolean that ScrollEmitter turns into a scroll value.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.foundation.lazy.grid.LazyGridState

class ScrollPositionProvider(private val listState: LazyGridState) : () -> Any? {
    override fun invoke(): Any? = listState.canScrollBackward
}
