/*
 * Returns the state's current value, which is the same read ScrollValueGetter performs.
 */
package kz.lanvotia.mobile.uicomponents.plp

import scroll.ScrollOffsetState

private class ScrollRangeGetter(private val state: ScrollOffsetState) : () -> Int {
    override fun invoke(): Int {
        return state.currentValue()
    }
}
