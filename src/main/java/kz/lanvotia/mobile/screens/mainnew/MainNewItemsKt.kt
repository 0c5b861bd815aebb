/*
 * Grid helpers: one wraps content in a box painted with the theme's secondary background color,
 * and the other adds a grid item that fills a whole row.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors

@Composable
fun ItemBox(content: @Composable () -> Unit) {
    Box(modifier = Modifier.background(getLocalColors().current.background().secondary)) {
        content()
    }
}

fun LazyGridScope.itemMerge(content: @Composable LazyGridItemScope.() -> Unit) {
    // maxLineSpan is the number of columns in the line, so the item takes the full row for any
    // column count.
    item(span = { GridItemSpan(maxLineSpan) }, content = content)
}
