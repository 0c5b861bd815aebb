/*
 * Gives a provider that reads listState.layoutInfo fresh on each call.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

fun LayoutInfoProvider(listState: LazyListState): () -> LazyListLayoutInfo = {
    listState.layoutInfo
}
