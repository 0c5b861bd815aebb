package scroll

/** A product list's scroll state: the lazy list's or the lazy grid's. */
typealias ListState = androidx.compose.foundation.gestures.ScrollableState
