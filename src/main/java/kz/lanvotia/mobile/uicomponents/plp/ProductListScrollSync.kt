/*
 * Keeps a running index in step with scroll readings. Each call compares the incoming (offset,
 * value) pair with the pair stored by the previous call, turns the difference into a step, and
 * adds that step to the stored index. It then clamps the result between minBound and maxBound,
 * reports it to the callback, and stores the new pair for the next call. The offset is stored in
 * deltaState and the value in offsetState.
 */
package kz.lanvotia.mobile.uicomponents.plp

import delegation.DelegatedValue
import kotlin.math.max
import kotlin.math.min

private class ProductListScrollSync(
    private val minBound: () -> Int,
    private val maxBound: () -> Int,
    private val onIndexChanged: (Int) -> Unit,
    private val indexState: DelegatedValue<Int>,
    private val offsetState: DelegatedValue<Int>,
    private val deltaState: DelegatedValue<Int>,
) {
    operator fun invoke(pair: Pair<Int, Int>) {
        val delegates = PlpScreenKt.a
        val (offset, value) = pair
        val minimumOffset = minBound()
        var lastIndex = indexState.getValue(delegates[2])
        var previousValue = offsetState.getValue(delegates[1])
        var previousOffset = deltaState.getValue(delegates[0])
        // 1 when the list moved back towards its start since the previous emission
        var direction = if (value == previousValue && offset < previousOffset || value < previousValue) 1 else 0
        // Turns the 0/1 flag into the step. For example, with the value unchanged and the offset
        // going from 30 to 20, the flag is 1 and the step is 10. If the offset is equal to the
        // previous one, the step is 0.
        direction = if (direction == 1 && previousOffset > offset) {
            previousOffset - offset
        } else if (direction == 1 && offset > previousOffset) {
            previousOffset
        } else if (direction == 0 && previousOffset > offset) {
            -offset
        } else if (direction == 0 && offset > previousOffset) {
            previousOffset - offset
        } else {
            0
        }
        val maximumIndex = maxBound()
        // Keep the shifted value between the two bounds
        val nextIndex = min(
            a = max(lastIndex + direction, minimumOffset),
            b = maximumIndex
        )
        // The index is stored before the callback runs, and the callback receives the clamped
        // value read back from the state.
        indexState.setValue(nextIndex, delegates[2])
        onIndexChanged(indexState.getValue(delegates[2]))
        offsetState.setValue(value, delegates[1])
        deltaState.setValue(offset, delegates[0])
    }
}
