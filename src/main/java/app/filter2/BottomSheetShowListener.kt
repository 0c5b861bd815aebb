/*
 * Expands a bottom-sheet dialog as soon as it is shown, with kind picking one of three setups for
 * the sheet's behavior. Each branch looks up the sheet view by id and does nothing if it is
 * absent. A dialog that is not a BottomSheetDialog throws ClassCastException.
 */
package app.filter2

import android.content.DialogInterface
import android.view.View

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import kz.lanvotia.mobile.ViewIds
import sheet.BottomSheetHelper

class BottomSheetShowListener(
    val kind: Int,
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        when (kind) {
            0 -> {
                val view = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                if (view != null) {
                    val behavior = BottomSheetBehavior.from(view)
                    BottomSheetHelper.setupSheet(view)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                }
            }

            // Unlike kind 0, this branch skips BottomSheetHelper and makes the sheet non-hideable.
            1 -> {
                val view = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                if (view != null) {
                    val behavior = BottomSheetBehavior.from(view)
                    behavior.skipCollapsed = true
                    behavior.isHideable = false
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            else -> {
                // Looks the sheet up through ViewIds rather than the Material R id, and leaves
                // skipCollapsed unchanged.
                val view = (di as BottomSheetDialog).findViewById<View>(ViewIds.design_bottom_sheet)
                if (view != null) {
                    val behavior = BottomSheetBehavior.from(view)
                    BottomSheetHelper.setupSheet(view)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
