/*
 * Makes a BottomSheetDialog's sheet fill its parent's height with a rounded outline of radius 30,
 * then configures the object returned by j(). Any other dialog type throws IllegalStateException.
 */
package accessibility

import android.app.Dialog
import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

fun Dialog.expandBottomSheet() {
    if (this !is BottomSheetDialog) {
        throw IllegalStateException("Dialog must be a BottomSheetBottomSheetDialog.")
    }

    val bottomSheetDialog = this as BottomSheetDialog

    val bottomSheet: ViewGroup? =
        bottomSheetDialog.findViewById(R.id.design_bottom_sheet)

    // If the sheet view is not found, the layout and outline changes are skipped, but the j()
    // settings below still run.
    bottomSheet?.let {
        it.layoutParams = (it.layoutParams as ViewGroup.LayoutParams).apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        it.clipToOutline = true
        it.outlineProvider =
            RoundedOutlineProvider(30)
    }

    with(bottomSheetDialog.j()) {
        L(3)
        K = false
        J = true
    }
}
