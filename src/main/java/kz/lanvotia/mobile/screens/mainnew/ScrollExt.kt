/*
 * Suspends while animating a lazy grid back to its first item.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.foundation.lazy.grid.LazyGridState

internal suspend fun LazyGridState.scrollToTop() {
  animateScrollToItem(index = 0, scrollOffset = 0)
}
