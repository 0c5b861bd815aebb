/*
 * Once a bottom sheet dialog is shown, hands the shown dialog, the fragment's button container and
 * the activity's window manager to that fragment's own setupBottomSheet. The dialogType number
 * picks the target: 0 means TradeInInfoDialog, any other value means ReorderFragment.
 */
package belnodex

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.lanvotia.mobile.screens.checkout.TradeInInfoDialog
import kz.lanvotia.mobile.screens.profile.orderHistory.ReorderFragment

class DialogShowListener(
    private val dialog: BottomSheetDialogFragment,
    private val dialogType: Int
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        when (dialogType) {
            // The casts throw ClassCastException unless dialogType matches the fragment's real
            // class and the shown interface is a BottomSheetDialog; binding!! throws if the
            // binding is null at show time.
            0 -> {
                (dialog as TradeInInfoDialog).setupBottomSheet(
                    dialogInterface as BottomSheetDialog,
                    (dialog.binding!!).buttons,
                    dialog.requireActivity().windowManager,
                    true
                )
            }
            else -> {
                (dialog as ReorderFragment).setupBottomSheet(
                    dialogInterface as BottomSheetDialog,
                    (dialog.binding).buttonsLayout,
                    dialog.requireActivity().windowManager,
                    true
                )
            }
        }
    }
}
