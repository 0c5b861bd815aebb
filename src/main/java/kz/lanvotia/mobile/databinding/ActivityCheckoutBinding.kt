package kz.lanvotia.mobile.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import kz.lanvotia.mobile.R

/**
 * Binds layout/activity_checkout: its root and the child views that the code reaches.
 */
class ActivityCheckoutBinding private constructor(
    private val rootView: CoordinatorLayout,
    @JvmField val bottomSheet: CheckoutBottomSheetBinding,
    @JvmField val contentContainer: FrameLayout,
    @JvmField val innerItem: FragmentContainerView,
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityCheckoutBinding {
            val root = inflater.inflate(R.layout.activity_checkout, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityCheckoutBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return ActivityCheckoutBinding(
                rootView as CoordinatorLayout,
                CheckoutBottomSheetBinding.bind(find<View>(R.id.bottomSheet)),
                find(R.id.contentContainer),
                find(R.id.innerItem),
            )
        }
    }
}
