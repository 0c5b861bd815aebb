/*
 * Passes the sign-flipped value to the state's update, so 12 becomes -12.
 */
package kz.lanvotia.mobile.uicomponents.plp

import scroll.ScrollOffsetState

private class ScrollOffsetNegatedSetter(private val state: ScrollOffsetState) : (Int) -> Unit {
    override fun invoke(value: Int) {
        state.update(-value)
    }
}
