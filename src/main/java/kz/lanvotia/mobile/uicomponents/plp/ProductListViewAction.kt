package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.runtime.MutableState
import kotlin.math.abs

/**
 * The sub toolbar's shift for one (offset, first visible index) pair, as ProductListView collects
 * them: within the same item, a move beyond getPosition() shifts it between getOffset() and 0.
 */
internal fun productListViewAction(
    getOffset: () -> Int,
    getPosition: () -> Int,
    onScrolled: (Int) -> Unit,
    offsetState: MutableState<Int>,
    positionState: MutableState<Int>,
    subToolbarOffsetState: MutableState<Int>,
): suspend (Pair<Int, Int>) -> Unit = { (offset, position) ->
    val delta = if (position == positionState.value) offset - offsetState.value else 0
    if (abs(delta) > getPosition()) {
        subToolbarOffsetState.value = (subToolbarOffsetState.value - delta).coerceIn(getOffset(), 0)
        onScrolled(subToolbarOffsetState.value)
    }
    positionState.value = position
    offsetState.value = offset
}
