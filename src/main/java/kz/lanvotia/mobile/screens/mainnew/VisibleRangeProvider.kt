package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.foundation.lazy.grid.LazyGridState

class VisibleRangeProvider(private val listState: LazyGridState) : () -> Any? {
    override fun invoke(): Any? {
        val first = listState.f()
        val total = listState.h().g()
        // Returned as a Pair so snapshotFlow emits again only when either value changes.
        return first to total
    }
}
