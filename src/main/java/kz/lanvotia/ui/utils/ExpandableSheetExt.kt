package kz.lanvotia.ui.utils

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import belnodex.ExpandableSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The screen's bottom sheet (the child of its root with a BottomSheetBehavior) peeks [peekHeightDp]
 * high and opens expanded when the screen says it is, collapsed otherwise.
 */
fun <F> F.initExpandableSheet(peekHeightDp: Int) where F : Fragment, F : ExpandableSheet {
    val root = view as? ViewGroup ?: return
    val sheet: View = root.children.firstOrNull {
        (it.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior is BottomSheetBehavior<*>
    } ?: return
    val behavior = BottomSheetBehavior.from(sheet)
    behavior.peekHeight = (peekHeightDp * resources.displayMetrics.density).toInt()
    behavior.state = if (isExpanded()) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
}
