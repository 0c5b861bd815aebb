package lazyitem

/** The scope of an item of the main page's lazy grid (its sections are grid items). */
typealias ItemScope = androidx.compose.foundation.lazy.grid.LazyGridItemScope
