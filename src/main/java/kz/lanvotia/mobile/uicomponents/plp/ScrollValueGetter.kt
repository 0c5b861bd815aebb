/*
 * Returns the state's current value through the () -> Int function interface.
 */
package kz.lanvotia.mobile.uicomponents.plp

import scroll.ScrollOffsetState

private class ScrollValueGetter(private val state: ScrollOffsetState) : () -> Int {
    override fun invoke(): Int {
        return state.currentValue()
    }
}
