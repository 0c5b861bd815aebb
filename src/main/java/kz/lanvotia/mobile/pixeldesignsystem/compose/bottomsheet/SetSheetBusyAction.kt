/*
 * Function object that marks the sheet state busy by setting isBusy.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

internal class SetSheetBusyAction(
    private val sheetState: PdsModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        sheetState.isBusy.value = true
    }
}
