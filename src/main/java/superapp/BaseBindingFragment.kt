package superapp

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.LayoutRes
import base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A super-app screen shown as a sheet over the hub, open at full height. Back is the screen's own
 * (onBackPressed); by default it closes the sheet.
 */
abstract class BaseBindingFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : BottomSheetDialog(requireContext(), theme) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                this@BaseBindingFragment.onBackPressed()
            }
        }.apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }

    /**
     * Whether the sheet follows drags: touching the screen's content turns it off (the content
     * scrolls instead), touching its top restores [savedTouchEnabled].
     */
    var touchEnabled = true
        set(value) {
            field = value
            (dialog as? BottomSheetDialog)?.behavior?.isDraggable = value
        }

    var savedTouchEnabled = true

    /** Shown as a sheet just now, and following drags. */
    val isSuperAppVisible get() = dialog?.isShowing == true
    val isEnabled get() = touchEnabled

    open fun onBackPressed() {
        dismiss()
    }
}
