/*
 * Scrolls the grid to its first item with animation when the main-fragment menu entry is selected,
 * and ignores every other item; the scroll suspends, so it runs in a coroutine launched in the
 * given scope.
 */
package kz.lanvotia.mobile.screens.mainnew

import android.view.MenuItem
import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R

internal fun onMenuItemSelected(
  scope: CoroutineScope,
  listState: LazyGridState,
  menuItem: MenuItem,
) {
  if (menuItem.itemId == R.id.mainFragment) {
    scope.launch {
      listState.animateScrollToItem(0)
    }
  }
}
