package vision

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.LayoutRes
import base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A screen shown as a Material bottom sheet, with its layout and the app's screen base (view models from the graph). */
abstract class BaseBottomSheetFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)
}
