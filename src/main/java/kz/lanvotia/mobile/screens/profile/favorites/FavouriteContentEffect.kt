/*
 * Watches a LazyGridState and passes each new FavouriteContentState snapshot to FavouriteCollector
 * for this fragment.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow

@Composable
internal fun FavouriteContentEffect(state: LazyGridState, fragment: FavoritesFragment) {
    // Keyed on state, so collection restarts only when a different grid state object is passed in.
    LaunchedEffect(state) {
        snapshotFlow { FavouriteContentState(state) }.collect(collector = FavouriteCollector(fragment))
    }
}
