package kz.lanvotia.mobile.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * Binds layout/checkout_bottom_sheet (included in activity_checkout as bottomSheet): its root only.
 */
class CheckoutBottomSheetBinding private constructor(private val rootView: FrameLayout) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): CheckoutBottomSheetBinding = CheckoutBottomSheetBinding(rootView as FrameLayout)
    }
}
