/*
 * On show, stretches a BottomSheetDialog's sheet view to full height and puts its behavior in the
 * expanded state, so the sheet opens fully rather than at peek height.
 */
package app.ui.sheet

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetExpandListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // Throws ClassCastException if attached to any dialog that is not a BottomSheetDialog.
        val dialogue = di as BottomSheetDialog
        val bottomSheet = dialogue.findViewById<View>(R.id.design_bottom_sheet)
        // If the design_bottom_sheet view is not found, the dialog is left as it is.
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from<View>(it)
            val layoutParams = it.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Assigning the params back makes the view request a new layout with the new height.
            it.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
