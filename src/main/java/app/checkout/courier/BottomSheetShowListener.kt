/*
 * Configures a BottomSheetDialog's sheet once it is shown: it runs the helper setup, sets a fixed
 * state and turns off dragging and hiding, so the sheet stays in place.
 */
package app.checkout.courier

import android.content.DialogInterface
import android.view.View
import com.appsflyer.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import sheet.BottomSheetHelper

internal class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface?) {
        // Any other dialog type throws on this cast, and a missing sheet view ends the call early.
        val sheet = (d as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(sheet)
        BottomSheetHelper.setupSheet(sheet)
        behavior.state = 3
        behavior.isDraggable = false
        behavior.isHideable = false
    }
}
