/*
 * Hands a stored target value to the sheet's swipeable state via moveTo, with no velocity.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

internal class AnchorChangeHandler121(
    private val state: PdsModalBottomSheetState,
    private val targetValue: PdsModalBottomSheetValue,
) {
    suspend operator fun invoke() {
        state.swipeableState.moveTo(targetValue)
    }
}
