/*
 * Works as a no-argument click callback that, on each call, shows an info bottom sheet with the
 * stored title through the host's child fragment.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import app.dispatch2.FragmentHolder
import fragments.findChildFragment
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showSheet

class BuildSummaryBlockButton(
    private val hostView: FragmentHolder,
    private val sheet: PdsModalBottomSheetState,
    private val title: String,
) : () -> Unit {

    override fun invoke() {
        // If no child fragment is found, the call does nothing.
        hostView.findChildFragment()?.showSheet(
            sheetState = sheet,
            content = BuildSummaryBlockButtonSheet(title, sheet)
        )
    }
}
