/*
 * Animates the sheet's swipeable state to a stored target value, starting from a stored velocity,
 * inside a coroutine.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

internal class AnchorChangeHandler111(
    private val state: PdsModalBottomSheetState,
    private val targetValue: PdsModalBottomSheetValue,
    private val velocity: Float,
) {
    suspend operator fun invoke() {
        state.swipeableState.animateTo(targetValue, velocity)
    }
}
