/*
 * Lazy grid span function that always gives an item a span of two cells, whatever the scope
 * reports.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private object ItemMergeSpan : Function1<LazyGridItemSpanScope, GridItemSpan> {
  override fun invoke(it: LazyGridItemSpanScope): GridItemSpan {
    return GridItemSpan(2)
  }
}
