/*
 * A Function0 callback that shows the city selection content in a modal bottom sheet over the
 * fragment's activity.
 */
package kz.lanvotia.mobile.root.root

import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.screens.main.selectcity.SelectCityBottomSheet

class RootContentSheet(
    private val fragment: RootFragment
):Function0<Unit> {

    override fun invoke() {

        // The sheet starts Hidden, and this one instance goes to both showBottomSheet and
        // SelectCityBottomSheet, so they share one state.
        val sheetState = PdsModalBottomSheetState(
            initialValue = PdsModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )

        // If the fragment has no activity, the safe call shows nothing.
        fragment.activity?.showBottomSheet(sheetState = sheetState) {
            SelectCityBottomSheet(state = sheetState)
        }
    }

}
