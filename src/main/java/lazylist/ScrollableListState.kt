package lazylist

import androidx.compose.foundation.gestures.ScrollableState

/** A scrollable list's state (a LazyListState or a LazyGridState): Compose's ScrollableState. */
typealias ScrollableListState = ScrollableState
