package kz.lanvotia.mobile.screens.profile.favorites

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.ui.utils.recordScroll

/** Whether the favourites' grid can still scroll forward. */
internal fun FavouriteContentState(state: LazyGridState): Boolean = state.canScrollForward

/** Records 100 while the grid can scroll forward, 0 once its end is reached (as the favourites' grid does). */
internal class FavouriteCollector(private val fragment: FavoritesFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = fragment.recordScroll(if (value) 100 else 0)
}
