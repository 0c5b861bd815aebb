/*
 * Inflates the item_user_order layout without attaching it to the parent, then looks up every
 * child it needs by id and assembles an ItemUserOrderBinding from them. Each lookup goes through
 * requireChild, so a layout missing any expected view throws while the row is created rather than
 * later during binding. The three promotion includes are each wrapped in their own binding by an
 * immediately invoked lambda that searches only inside that include. Some lookups discard their
 * result and serve only as presence checks. The constructor arguments at the end are positional,
 * so their order has to follow ItemUserOrderBinding's parameters.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding.EmptyStateBinding
import app.binding.HeaderBinding
import app.binding.ItemUserOrderBinding
import app.binding.PromotionRegisteredBinding
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import androidx.viewbinding.ViewBindings

/**
 * Implementing the function type lets this object be passed wherever a (LayoutInflater, ViewGroup)
 * -> ItemUserOrderBinding factory is expected.
 */
object ItemUserOrderInflater : (LayoutInflater, ViewGroup) -> ItemUserOrderBinding {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): ItemUserOrderBinding {
        // Passing root with attachToRoot false gives the row layout params from the parent while
        // leaving the actual attaching to the RecyclerView.
        val view = layoutInflater.inflate(R.layout.item_user_order, root, false)

        val cvOrderPromotion = view.requireChild<ConstraintLayout>(R.id.cv_order_promotion)
        val cvPayOrder = view.requireChild<ComposeView>(R.id.cv_pay_order)
        val cvWarningForUnfinishedOrders = view.requireChild<ComposeView>(R.id.cv_warning_for_unfinished_orders)
        // The dividers and the guideline are not kept in the binding; these calls only make
        // inflation fail when one of them is absent.
        view.requireChild<View>(R.id.divider_bottom)
        view.requireChild<View>(R.id.divider_top)
        view.requireChild<Guideline>(R.id.fifty_percent)
        val firstProduct = view.requireChild<ConstraintLayout>(R.id.first_product)
        val goToOrderDetail = view.requireChild<PdsButton>(R.id.go_to_order_detail)

        // The local root shadows the parameter of the same name, so lookups below search only
        // inside the include's view.
        val includePromotionAvailable = {
            val root = view.requireChild<View>(R.id.include_promotion_available)
            root.requireChild<ImageView>(R.id.iv_arrow_forward)
            HeaderBinding(
                root.requireChild<TextView>(R.id.tv_promotion_emoji),
                root.requireChild<TextView>(R.id.tv_promotion_title),
                root as ConstraintLayout
            )
        }()

        val includePromotionInvalid = {
            val root = view.requireChild<View>(R.id.include_promotion_invalid)
            PromotionRegisteredBinding.bind(root)
        }()

        val includePromotionRegistered = {
            val root = view.requireChild<View>(R.id.include_promotion_registered)
            root.requireChild<ImageView>(R.id.iv_checked)
            root.requireChild<TextView>(R.id.tv_promotion_registered)
            EmptyStateBinding(root as ConstraintLayout)
        }()

        val ivProductIcon = view.requireChild<ImageView>(R.id.iv_product_icon)
        val ivSecondProductIcon = view.requireChild<ImageView>(R.id.iv_second_product_icon)
        val secondProduct = view.requireChild<ConstraintLayout>(R.id.second_product)
        val tvOrderData = view.requireChild<TextView>(R.id.tv_order_data)
        val tvOrderNumber = view.requireChild<TextView>(R.id.tv_order_number)
        val tvOrderStatus = view.requireChild<TextView>(R.id.tv_order_status)
        val tvProductCount = view.requireChild<TextView>(R.id.tv_product_count)
        val tvProductTitle = view.requireChild<TextView>(R.id.tv_product_title)
        val tvSecondProductCount = view.requireChild<TextView>(R.id.tv_second_product_count)
        val tvSecondProductTitle = view.requireChild<TextView>(R.id.tv_second_product_title)

        // The cast requires the layout's top-level view to be a ConstraintLayout.
        return ItemUserOrderBinding(
            view as ConstraintLayout,
            cvOrderPromotion,
            cvPayOrder,
            cvWarningForUnfinishedOrders,
            firstProduct,
            goToOrderDetail,
            includePromotionAvailable,
            includePromotionInvalid,
            includePromotionRegistered,
            ivProductIcon,
            ivSecondProductIcon,
            secondProduct,
            tvOrderData,
            tvOrderNumber,
            tvOrderStatus,
            tvProductCount,
            tvProductTitle,
            tvSecondProductCount,
            tvSecondProductTitle
        )
    }
}

// Looks up a child view the layout must contain; a missing one fails like a generated view binding.
private inline fun <reified T : View> View.requireChild(id: Int): T =
    ViewBindings.findChildViewById<View>(this, id) as T?
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
