/*
 * Passes each value to the state's update unchanged, unlike ScrollOffsetNegatedSetter.
 */
package kz.lanvotia.mobile.uicomponents.plp

import scroll.ScrollOffsetState

private class ScrollOffsetSetter(private val state: ScrollOffsetState) : (Int) -> Unit {
    override fun invoke(value: Int) {
        state.update(value)
    }
}
