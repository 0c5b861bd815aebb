/*
 * On show, finds the Material sheet view, applies BottomSheetHelper, expands the sheet and sets
 * skipCollapsed, matching kind 0 of BottomSheetShowListener; a missing view is ignored.
 */
package app.filter2

import android.content.DialogInterface
import android.view.View

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import sheet.BottomSheetHelper

class FilterItemListShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // The cast throws if the dialog is not a BottomSheetDialog.
        val view = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        if (view != null) {
            val behavior = BottomSheetBehavior.from(view)
            BottomSheetHelper.setupSheet(view)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
    }
}
