/*
 * Declares lazy grid builder calls: items adds count entries whose key, span and content type are
 * computed per index, with the span as a raw Int; item adds one entry with a fixed key and a span
 * lambda yielding GridItemSpan.
 */
package ui.lazy

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.Composable

internal interface LazyGridScope {
    /**
     * Items with custom span.
     */
    fun items(
        count: Int,
        key: ((index: Int) -> Any)?,
        span: ((LazyGridItemSpanScope, Int) -> Int)?,
        contentType: (index: Int) -> Any?,
        itemContent: @Composable LazyGridItemScope.(index: Int) -> Unit
    )

    /**
     * Item with custom span.
     */
    fun item(
        key: Any?,
        span: (LazyGridItemSpanScope.() -> GridItemSpan)?,
        contentType: Any?,
        content: @Composable LazyGridItemScope.() -> Unit
    )
}
