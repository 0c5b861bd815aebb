/*
 * Shows the checkout activity's bottom sheet only while the first child fragment reports itself
 * expanded, rechecking on each back stack change and then asking the activity to refresh the
 * sheet.
 */
package belnodex

import android.view.View
import androidx.fragment.app.FragmentManager
import kz.lanvotia.mobile.screens.checkout.CheckoutActivity

class BottomSheetVisibilityListener(
    private val childFragmentManager: FragmentManager,
    private val activity: CheckoutActivity,
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        val currentFragment = childFragmentManager.fragments.getOrNull(0)
        // A missing fragment, or one that is not an ExpandableSheet, counts as expanded, so the
        // sheet stays visible.
        val isSheetExpanded = (currentFragment as? ExpandableSheet)?.isExpanded() ?: true
        activity.binding().bottomSheet.root.visibility = if (isSheetExpanded) {
            View.VISIBLE
        } else {
            View.GONE
        }
        activity.refreshBottomSheet()
    }
}
