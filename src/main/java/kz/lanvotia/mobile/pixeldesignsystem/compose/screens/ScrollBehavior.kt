package kz.lanvotia.mobile.pixeldesignsystem.compose.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.Modifier

// The product list's box around its grid or list; the list itself moves the sub toolbar, so these add nothing.
fun Modifier.gridScrollBehavior(state: LazyGridState): Modifier = this

fun Modifier.listScrollBehavior(state: LazyListState): Modifier = this
