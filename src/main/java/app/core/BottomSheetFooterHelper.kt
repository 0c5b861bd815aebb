package app.core

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Keeps a sheet's footer (its buttons) on screen: while the sheet is dragged or only partly open, the
 * footer is moved up by the part of the sheet that lies below the screen's bottom.
 */
class BottomSheetFooterHelper {
    private var footer: View? = null

    val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) = place(bottomSheet)
        override fun onSlide(bottomSheet: View, slideOffset: Float) = place(bottomSheet)
    }

    /** [footer] follows the sheet of [bottomSheetDialog]; an [expanded] sheet opens fully. */
    fun setupFooter(bottomSheetDialog: BottomSheetDialog, footer: ViewGroup, windowManager: WindowManager, expanded: Boolean) {
        this.footer = footer
        if (expanded) bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let(::place)
    }

    private fun place(sheet: View) {
        val footer = footer ?: return
        val screen = (sheet.parent as? View)?.height ?: return
        footer.translationY = (screen - sheet.top - sheet.height).coerceAtMost(0).toFloat()
    }
}
