package orders.details

import android.app.Dialog
import android.os.Bundle
import base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The base of the order details' sheets (the repeat-order sheet): the app's screen base (its view
 * models from the graph), shown as a Material bottom sheet dialog.
 */
abstract class FeedbackPage : BaseFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)
}
