package kz.lanvotia.mobile.screens.profile.favorites

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Spans both grid columns.
internal fun FavouriteContentCartSpan(): LazyGridItemSpanScope.(Int) -> GridItemSpan = { GridItemSpan(2) }
