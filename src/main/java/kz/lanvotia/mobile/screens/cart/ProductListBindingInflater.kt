package kz.lanvotia.mobile.screens.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.binding.ProductListBinding
import app.binding.ImageActionBinding
import app.binding.PriceBlockBinding
import views.ViewLookup

import callbacks.ViewTypeMatcher

import com.google.android.material.checkbox.MaterialCheckBox

import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout

/**
 * Builds the cart screen's view binding by hand: it inflates the layout, resolves each required
 * child by id and groups nested children into their own bindings. Every lookup is mandatory, so
 * the layout must keep every id listed here.
 */
object ProductListBindingInflater : ViewTypeMatcher<Any?, Any?, Any?, Any> {
    /**
     * Arguments arrive untyped. They must be a LayoutInflater, a nullable ViewGroup and a Boolean,
     * or the casts below throw ClassCastException.
     */
    override fun invoke(layoutInflater: Any?, parent: Any?, attachToParent: Any?): Any {
        layoutInflater as LayoutInflater;
        parent as ViewGroup?;
        attachToParent as Boolean;
        // Inflates with attachToParent = false so that root is the inflated layout itself and not
        // the parent. The root cast to LinearLayout at the end depends on this.
        val root = layoutInflater.inflate(R.layout.fragment_cart_withitems, parent, false)
        // Attaching by hand after inflation has the same visible result as inflating attached. A
        // null parent with attachToParent = true fails here with a NullPointerException.
        if (attachToParent) {
            parent!!.addView(root)
        }

        // Each lookup throws with the resource name of the missing id. A layout change then
        // reports which view is gone instead of failing later on a null.
        val buttonChooseOtherGift = ViewLookup.findView<TextView>(R.id.btn_choose_other_gift,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_choose_other_gift)}")
val buttonOrderMain = ViewLookup.findView<AppCompatButton>(R.id.button_start_purchase,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.button_start_purchase)}")
val captionEmptyCart = ViewLookup.findView<TextView>(R.id.caption_cart_empty,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.caption_cart_empty)}")
val cardView = ViewLookup.findView<CardView>(R.id.cardView,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cardView)}")
val cartProgress = ViewLookup.findView<ProgressBar>(R.id.cart_progress,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cart_progress)}")
val cartPromotion = ViewLookup.findView<LinearLayout>(R.id.cart_promotion,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cart_promotion)}")
val cartRefreshLayout = ViewLookup.findView<SwipeRefreshLayout>(R.id.cart_refresh_layout,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cart_refresh_layout)}")
val cartRootScrollview = ViewLookup.findView<NestedScrollView>(R.id.cart_root_scrollview,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cart_root_scrollview)}")
val clEmptyCart = ViewLookup.findView<ConstraintLayout>(R.id.cl_empty_cart,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cl_empty_cart)}")
val container = ViewLookup.findView<FrameLayout>(R.id.frame_layout,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.frame_layout)}")
val emptyCartImage = ViewLookup.findView<ImageView>(R.id.icon_cart_empty,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.icon_cart_empty)}")
val image = ViewLookup.findView<ImageView>(R.id.image,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.image)}")
// The included layout is resolved first, and its children are looked up inside it, not in root.
// This keeps ids that could repeat elsewhere in the layout bound to the included copy.
val noProductsInclude = ViewLookup.findView<View>(R.id.no_products_include,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.no_products_include)}")
// A missing child of the include reports its name through the include's resources. Those are the
// same resources as root's.
val noProductsInclude_activateBackgroundView = ViewLookup.findView<View>(R.id.activate_background_view,noProductsInclude) ?: throw NullPointerException("Missing required view with ID: ${noProductsInclude.resources.getResourceName(R.id.activate_background_view)}")
val noProductsInclude_activateDialogView = ViewLookup.findView<CardView>(R.id.activate_dialog_view,noProductsInclude) ?: throw NullPointerException("Missing required view with ID: ${noProductsInclude.resources.getResourceName(R.id.activate_dialog_view)}")
val noProductsInclude_itemCard = ViewLookup.findView<CardView>(R.id.item_card,noProductsInclude) ?: throw NullPointerException("Missing required view with ID: ${noProductsInclude.resources.getResourceName(R.id.item_card)}")
val noProductsInclude_itemPreview = ViewLookup.findView<ImageView>(R.id.item_preview,noProductsInclude) ?: throw NullPointerException("Missing required view with ID: ${noProductsInclude.resources.getResourceName(R.id.item_preview)}")
val noProductsInclude_itemTitle = ViewLookup.findView<TextView>(R.id.item_title,noProductsInclude) ?: throw NullPointerException("Missing required view with ID: ${noProductsInclude.resources.getResourceName(R.id.item_title)}")
val noProductsInclude_nextButton2 = ViewLookup.findView<AppCompatButton>(R.id.next_button2,noProductsInclude) ?: throw NullPointerException("Missing required view with ID: ${noProductsInclude.resources.getResourceName(R.id.next_button2)}")
val noProductsInclude_nextButton3 = ViewLookup.findView<AppCompatButton>(R.id.next_button3,noProductsInclude) ?: throw NullPointerException("Missing required view with ID: ${noProductsInclude.resources.getResourceName(R.id.next_button3)}")
val noProductsInclude_textView7 = ViewLookup.findView<TextView>(R.id.textView7,noProductsInclude) ?: throw NullPointerException("Missing required view with ID: ${noProductsInclude.resources.getResourceName(R.id.textView7)}")

        // The include's root must be a ConstraintLayout, or this cast throws. The binding takes
        // only the preview, title and the two next buttons, in this order, even though more
        // children are resolved above.
        val imageAction = ImageActionBinding(noProductsInclude as ConstraintLayout, noProductsInclude_itemPreview, noProductsInclude_itemTitle, noProductsInclude_nextButton2, noProductsInclude_nextButton3, )
val notSelectedCartPromotion = ViewLookup.findView<LinearLayout>(R.id.not_selected_cart_promotion,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.not_selected_cart_promotion)}")
val prePaymentContainer = ViewLookup.findView<LinearLayout>(R.id.prePaymentContainer,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.prePaymentContainer)}")
val prePaymentPrice = ViewLookup.findView<TextView>(R.id.prePaymentPrice,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.prePaymentPrice)}")
val promocode = ViewLookup.findView<PdsInputLayout>(R.id.promoCode,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.promoCode)}")
val recyclerView = ViewLookup.findView<RecyclerView>(R.id.recyclerView,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.recyclerView)}")
val rvChosenCartPromotion = ViewLookup.findView<RecyclerView>(R.id.rv_chosen_cart_promotion,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.rv_chosen_cart_promotion)}")
val secondRecyclerView = ViewLookup.findView<RecyclerView>(R.id.rv_services,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.rv_services)}")
val toolbarCV = ViewLookup.findView<ComposeView>(R.id.toolbarCV,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.toolbarCV)}")
val vgCart = ViewLookup.findView<ConstraintLayout>(R.id.vg_cart,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.vg_cart)}")
// Root of the price summary include. Its children below are searched only within this subtree.
val viewCartResults = ViewLookup.findView<View>(R.id.view_cart_results,root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.view_cart_results)}")
val viewCartResults_agreeCheckbox = ViewLookup.findView<MaterialCheckBox>(R.id.agree_checkbox,viewCartResults) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.agree_checkbox)}")
val viewCartResults_buttonOrder = ViewLookup.findView<PdsButton>(R.id.button_order,viewCartResults) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.button_order)}")
val viewCartResults_captionCount = ViewLookup.findView<TextView>(R.id.caption_count,viewCartResults) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.caption_count)}")
val viewCartResults_captionEconomy = ViewLookup.findView<TextView>(R.id.caption_economy,viewCartResults) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.caption_economy)}")
val viewCartResults_captionResult = ViewLookup.findView<TextView>(R.id.caption_result,viewCartResults) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.caption_result)}")
val viewCartResults_captionTotalCost = ViewLookup.findView<TextView>(R.id.caption_total_cost,viewCartResults) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.caption_total_cost)}")
val viewCartResults_cartRules1 = ViewLookup.findView<AppCompatTextView>(R.id.cart_rules1,viewCartResults) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.cart_rules1)}")
val viewCartResults_count = ViewLookup.findView<TextView>(R.id.count,viewCartResults) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.count)}")
val viewCartResults_creditSumTextview = ViewLookup.findView<TextView>(R.id.credit_sum_textview,viewCartResults) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.credit_sum_textview)}")
val viewCartResults_creditTextview = ViewLookup.findView<TextView>(R.id.credit_textview,viewCartResults) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.credit_textview)}")
val viewCartResults_deliveryMethodTitleTextview = ViewLookup.findView<TextView>(R.id.delivery_method_title_textview,viewCartResults) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.delivery_method_title_textview)}")
val viewCartResults_deliveryTextview = ViewLookup.findView<TextView>(R.id.delivery_textview,viewCartResults) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.delivery_textview)}")
val viewCartResults_deliveryTitleTextview = ViewLookup.findView<TextView>(R.id.delivery_title_textview,viewCartResults) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.delivery_title_textview)}")
val viewCartResults_economy = ViewLookup.findView<TextView>(R.id.economy,viewCartResults) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.economy)}")
val viewCartResults_line = ViewLookup.findView<ImageView>(R.id.line,viewCartResults) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.line)}")
val viewCartResults_promoTextview = ViewLookup.findView<TextView>(R.id.promo_textview,viewCartResults) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.promo_textview)}")
val viewCartResults_promoTitleTextview = ViewLookup.findView<TextView>(R.id.promo_title_textview,viewCartResults) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.promo_title_textview)}")
val viewCartResults_result = ViewLookup.findView<TextView>(R.id.result,viewCartResults) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.result)}")
val viewCartResults_totalCost = ViewLookup.findView<TextView>(R.id.total_cost,viewCartResults) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.total_cost)}")

        // The argument order must match the PriceBlockBinding constructor, since most arguments
        // are TextViews and a swap would still compile. The include root must be a
        // ConstraintLayout.
        val viewCartResultsMain = PriceBlockBinding(viewCartResults as ConstraintLayout, viewCartResults_agreeCheckbox, viewCartResults_buttonOrder, viewCartResults_captionEconomy, viewCartResults_cartRules1, viewCartResults_count, viewCartResults_creditSumTextview, viewCartResults_creditTextview, viewCartResults_economy, viewCartResults_promoTextview, viewCartResults_promoTitleTextview, viewCartResults_result, viewCartResults_totalCost, )
// Arguments are positional and several share a type, so the order must follow the
// ProductListBinding constructor exactly. The layout root must be a LinearLayout.
return ProductListBinding(root as LinearLayout, buttonChooseOtherGift, buttonOrderMain, cardView, cartProgress, cartPromotion, cartRefreshLayout, cartRootScrollview, clEmptyCart, container, imageAction, notSelectedCartPromotion, prePaymentContainer, prePaymentPrice, promocode, recyclerView, rvChosenCartPromotion, toolbarCV, vgCart, viewCartResultsMain, )

    }
}
