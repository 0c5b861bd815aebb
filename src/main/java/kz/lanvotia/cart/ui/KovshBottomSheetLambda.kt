/*
 * Renders the kovsh bottom sheet and wires its data and callbacks to the fragment's cartViewModel.
 * Each composition reads kovshInfoState and builds new function objects. Select and reset replace
 * that state's value, and submit launches work in viewModelScope. The info callback opens a second
 * sheet through kovshSheetState, while sheetState hosts this sheet.
 */
package kz.lanvotia.cart.ui

import androidx.compose.runtime.Composable
import kz.lanvotia.cart.ui.bottomsheet.KovshBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class KovshBottomSheetLambda(
    private val fragment: CartNewFragment,
    private val sheetState: PdsModalBottomSheetState,
    private val kovshSheetState: PdsModalBottomSheetState,
) {
    @Composable
    operator fun invoke() {
        with(fragment.cartViewModel) {
            // The state holder itself is passed, the same one whose value SelectKovshFunction and
            // ResetKovshFunction replace, so the sheet sees their edits.
            val kovshInfoState = kovshInfoState
            val onKovshDetails = KovshInfoLambda(fragment, kovshSheetState)
            val selectKovsh: Function4<String, String, String, Boolean, Unit> =
                SelectKovshFunction(this)
            val applyKovsh: Function0<Unit> = SubmitKovshFunction(this)
            val resetKovsh: Function0<Unit> = ResetKovshFunction(this)
            KovshBottomSheet(
                sheetState = sheetState,
                data = kovshInfoState,
                onShowKovshInfoDialog = onKovshDetails,
                onResetKovsh = resetKovsh,
                onSelectKovsh = selectKovsh,
                onSubmitKovsh = applyKovsh,
            )
        }
    }
}
