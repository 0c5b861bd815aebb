package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import kz.lanvotia.mobile.R

/** The views of the binding-era product page (layout fragment_product_details_views) that its pieces look up. */
class ProductDetailsBinding(val rootLayout: CoordinatorLayout) : ViewBinding {
    val scrollView: NestedScrollView = rootLayout.requireViewById(R.id.scrollView)
    val composeSectionB: ComposeView = rootLayout.requireViewById(R.id.composeSectionB)
    val composeSectionD: ComposeView = rootLayout.requireViewById(R.id.composeSectionD)
    val composeSectionE: ComposeView = rootLayout.requireViewById(R.id.composeSectionE)
    val technoServiceLinearLayout: LinearLayout = rootLayout.requireViewById(R.id.technoServiceLinearLayout)
    val backText: TextView = rootLayout.requireViewById(R.id.backText)
    val actionText: TextView = rootLayout.requireViewById(R.id.actionText)
    val composeFooter: ComposeView = rootLayout.requireViewById(R.id.composeFooter)
    val pdpButton: ComposeView = rootLayout.requireViewById(R.id.pdpButton)
    val composeSummary: ComposeView = rootLayout.requireViewById(R.id.composeSummary)
    override fun getRoot(): View = rootLayout
}
