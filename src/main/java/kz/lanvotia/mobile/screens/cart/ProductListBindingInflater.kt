/*
 * Builds a ProductListBinding for the cart-with-items layout from untyped arguments. invoke casts
 * its three arguments, inflates the layout and attaches it to the parent when asked. It then looks
 * up each required child view by id and throws a NullPointerException naming the id if one is
 * absent. Views inside the two included sub-layouts are searched under their own include roots and
 * wrapped first in ImageActionBinding and PriceBlockBinding. Those two bindings, together with the
 * views found under the root, then go into ProductListBinding, and the object keeps no state
 * between calls, so one instance serves every inflation.
 */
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
import androidx.viewbinding.ViewBindings
import callbacks.ViewTypeMatcher

import com.google.android.material.checkbox.MaterialCheckBox

import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout

/**
 * All four type arguments are Any or Any?, so the compiler checks no argument type at the call
 * site; invoke does that checking itself by casting.
 */
object ProductListBindingInflater : ViewTypeMatcher<Any?, Any?, Any?, Any> {
    /**
     * Expects a LayoutInflater, a nullable ViewGroup and a Boolean, in that order. It returns the
     * ProductListBinding typed as Any, so callers must cast the result back.
     */
    override fun invoke(layoutInflater: Any?, parent: Any?, attachToParent: Any?): Any {
        // Each bare cast smart-casts its parameter for the rest of the body. A null or wrong-typed
        // inflater or flag throws right here, while parent may be null because it is cast to
        // ViewGroup?.
        layoutInflater as LayoutInflater;
        parent as ViewGroup?;
        attachToParent as Boolean;
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // and the lookups and the final LinearLayout cast need that root. parent is still passed
        // so the root gets its layout params from it.
        val root = layoutInflater.inflate(R.layout.fragment_cart_withitems, parent, false)
        // Attaching is done by hand after inflation, so with attachToParent true a null parent
        // fails on the !! below with a NullPointerException.
        if (attachToParent) {
            parent!!.addView(root)
        }

        // Every lookup follows this pattern: findChildViewById searches below the given view, and
        // a missing id throws with the name from getResourceName, in package:type/entry form. So
        // deleting any of these ids from the layout makes every call to invoke fail.
        val buttonChooseOtherGift = ViewBindings.findChildViewById<TextView>(root,R.id.btn_choose_other_gift) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_choose_other_gift)}")
val buttonOrderMain = ViewBindings.findChildViewById<AppCompatButton>(root,R.id.button_start_purchase) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.button_start_purchase)}")
val captionEmptyCart = ViewBindings.findChildViewById<TextView>(root,R.id.caption_cart_empty) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.caption_cart_empty)}")
val cardView = ViewBindings.findChildViewById<CardView>(root,R.id.cardView) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cardView)}")
val cartProgress = ViewBindings.findChildViewById<ProgressBar>(root,R.id.cart_progress) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cart_progress)}")
val cartPromotion = ViewBindings.findChildViewById<LinearLayout>(root,R.id.cart_promotion) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cart_promotion)}")
val cartRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(root,R.id.cart_refresh_layout) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cart_refresh_layout)}")
val cartRootScrollview = ViewBindings.findChildViewById<NestedScrollView>(root,R.id.cart_root_scrollview) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cart_root_scrollview)}")
val clEmptyCart = ViewBindings.findChildViewById<ConstraintLayout>(root,R.id.cl_empty_cart) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cl_empty_cart)}")
// A val is tied to the layout only by its id, not by its name. Here frame_layout becomes
// container, and in the same way button_start_purchase becomes buttonOrderMain above, while
// promoCode becomes promocode and rv_services becomes secondRecyclerView below.
val container = ViewBindings.findChildViewById<FrameLayout>(root,R.id.frame_layout) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.frame_layout)}")
val emptyCartImage = ViewBindings.findChildViewById<ImageView>(root,R.id.icon_cart_empty) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.icon_cart_empty)}")
val image = ViewBindings.findChildViewById<ImageView>(root,R.id.image) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.image)}")
// The include is looked up as a plain View because its root type is checked only later, when it is
// cast to ConstraintLayout for ImageActionBinding.
val noProductsInclude = ViewBindings.findChildViewById<View>(root,R.id.no_products_include) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.no_products_include)}")
// These lookups run under noProductsInclude, not root, so an id such as item_title only has to
// exist inside the included layout. A view with the same id elsewhere under root is never matched
// here.
val noProductsInclude_activateBackgroundView = ViewBindings.findChildViewById<View>(noProductsInclude,R.id.activate_background_view) ?: throw NullPointerException("Missing required view with ID: ${noProductsInclude.resources.getResourceName(R.id.activate_background_view)}")
val noProductsInclude_activateDialogView = ViewBindings.findChildViewById<CardView>(noProductsInclude,R.id.activate_dialog_view) ?: throw NullPointerException("Missing required view with ID: ${noProductsInclude.resources.getResourceName(R.id.activate_dialog_view)}")
val noProductsInclude_itemCard = ViewBindings.findChildViewById<CardView>(noProductsInclude,R.id.item_card) ?: throw NullPointerException("Missing required view with ID: ${noProductsInclude.resources.getResourceName(R.id.item_card)}")
val noProductsInclude_itemPreview = ViewBindings.findChildViewById<ImageView>(noProductsInclude,R.id.item_preview) ?: throw NullPointerException("Missing required view with ID: ${noProductsInclude.resources.getResourceName(R.id.item_preview)}")
val noProductsInclude_itemTitle = ViewBindings.findChildViewById<TextView>(noProductsInclude,R.id.item_title) ?: throw NullPointerException("Missing required view with ID: ${noProductsInclude.resources.getResourceName(R.id.item_title)}")
val noProductsInclude_nextButton2 = ViewBindings.findChildViewById<AppCompatButton>(noProductsInclude,R.id.next_button2) ?: throw NullPointerException("Missing required view with ID: ${noProductsInclude.resources.getResourceName(R.id.next_button2)}")
val noProductsInclude_nextButton3 = ViewBindings.findChildViewById<AppCompatButton>(noProductsInclude,R.id.next_button3) ?: throw NullPointerException("Missing required view with ID: ${noProductsInclude.resources.getResourceName(R.id.next_button3)}")
val noProductsInclude_textView7 = ViewBindings.findChildViewById<TextView>(noProductsInclude,R.id.textView7) ?: throw NullPointerException("Missing required view with ID: ${noProductsInclude.resources.getResourceName(R.id.textView7)}")

        // The include root must be a ConstraintLayout or this cast throws ClassCastException. The
        // four views are positional and two of them are AppCompatButton, so swapping nextButton2
        // and nextButton3 would still compile but put each button in the other's slot.
        val imageAction = ImageActionBinding(noProductsInclude as ConstraintLayout, noProductsInclude_itemPreview, noProductsInclude_itemTitle, noProductsInclude_nextButton2, noProductsInclude_nextButton3, )
// Lookups happen one by one in this order, so when several ids are missing the error names the
// first one reached. For example, if both item_title and not_selected_cart_promotion were absent,
// item_title is reported.
val notSelectedCartPromotion = ViewBindings.findChildViewById<LinearLayout>(root,R.id.not_selected_cart_promotion) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.not_selected_cart_promotion)}")
val prePaymentContainer = ViewBindings.findChildViewById<LinearLayout>(root,R.id.prePaymentContainer) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.prePaymentContainer)}")
val prePaymentPrice = ViewBindings.findChildViewById<TextView>(root,R.id.prePaymentPrice) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.prePaymentPrice)}")
val promocode = ViewBindings.findChildViewById<PdsInputLayout>(root,R.id.promoCode) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.promoCode)}")
val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root,R.id.recyclerView) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.recyclerView)}")
val rvChosenCartPromotion = ViewBindings.findChildViewById<RecyclerView>(root,R.id.rv_chosen_cart_promotion) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.rv_chosen_cart_promotion)}")
val secondRecyclerView = ViewBindings.findChildViewById<RecyclerView>(root,R.id.rv_services) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.rv_services)}")
val toolbarCV = ViewBindings.findChildViewById<ComposeView>(root,R.id.toolbarCV) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.toolbarCV)}")
// The elvis check fires only when the id is absent; it says nothing about whether the view found
// has the requested type.
val vgCart = ViewBindings.findChildViewById<ConstraintLayout>(root,R.id.vg_cart) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.vg_cart)}")
// Like the earlier include, the price block is fetched as a plain View and searched as its own
// root. It is then cast to ConstraintLayout for PriceBlockBinding.
val viewCartResults = ViewBindings.findChildViewById<View>(root,R.id.view_cart_results) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.view_cart_results)}")
// Searched under viewCartResults only, so ids such as count and result must sit inside that
// sub-layout.
val viewCartResults_agreeCheckbox = ViewBindings.findChildViewById<MaterialCheckBox>(viewCartResults,R.id.agree_checkbox) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.agree_checkbox)}")
val viewCartResults_buttonOrder = ViewBindings.findChildViewById<PdsButton>(viewCartResults,R.id.button_order) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.button_order)}")
val viewCartResults_captionCount = ViewBindings.findChildViewById<TextView>(viewCartResults,R.id.caption_count) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.caption_count)}")
val viewCartResults_captionEconomy = ViewBindings.findChildViewById<TextView>(viewCartResults,R.id.caption_economy) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.caption_economy)}")
val viewCartResults_captionResult = ViewBindings.findChildViewById<TextView>(viewCartResults,R.id.caption_result) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.caption_result)}")
val viewCartResults_captionTotalCost = ViewBindings.findChildViewById<TextView>(viewCartResults,R.id.caption_total_cost) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.caption_total_cost)}")
val viewCartResults_cartRules1 = ViewBindings.findChildViewById<AppCompatTextView>(viewCartResults,R.id.cart_rules1) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.cart_rules1)}")
val viewCartResults_count = ViewBindings.findChildViewById<TextView>(viewCartResults,R.id.count) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.count)}")
val viewCartResults_creditSumTextview = ViewBindings.findChildViewById<TextView>(viewCartResults,R.id.credit_sum_textview) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.credit_sum_textview)}")
val viewCartResults_creditTextview = ViewBindings.findChildViewById<TextView>(viewCartResults,R.id.credit_textview) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.credit_textview)}")
val viewCartResults_deliveryMethodTitleTextview = ViewBindings.findChildViewById<TextView>(viewCartResults,R.id.delivery_method_title_textview) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.delivery_method_title_textview)}")
val viewCartResults_deliveryTextview = ViewBindings.findChildViewById<TextView>(viewCartResults,R.id.delivery_textview) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.delivery_textview)}")
val viewCartResults_deliveryTitleTextview = ViewBindings.findChildViewById<TextView>(viewCartResults,R.id.delivery_title_textview) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.delivery_title_textview)}")
val viewCartResults_economy = ViewBindings.findChildViewById<TextView>(viewCartResults,R.id.economy) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.economy)}")
val viewCartResults_line = ViewBindings.findChildViewById<ImageView>(viewCartResults,R.id.line) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.line)}")
val viewCartResults_promoTextview = ViewBindings.findChildViewById<TextView>(viewCartResults,R.id.promo_textview) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.promo_textview)}")
val viewCartResults_promoTitleTextview = ViewBindings.findChildViewById<TextView>(viewCartResults,R.id.promo_title_textview) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.promo_title_textview)}")
val viewCartResults_result = ViewBindings.findChildViewById<TextView>(viewCartResults,R.id.result) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.result)}")
val viewCartResults_totalCost = ViewBindings.findChildViewById<TextView>(viewCartResults,R.id.total_cost) ?: throw NullPointerException("Missing required view with ID: ${viewCartResults.resources.getResourceName(R.id.total_cost)}")

        // Takes the include root plus twelve of the views found under it, in constructor order.
        // Most of them are TextViews, so a misordered pair such as economy and result would still
        // compile.
        val viewCartResultsMain = PriceBlockBinding(viewCartResults as ConstraintLayout, viewCartResults_agreeCheckbox, viewCartResults_buttonOrder, viewCartResults_captionEconomy, viewCartResults_cartRules1, viewCartResults_count, viewCartResults_creditSumTextview, viewCartResults_creditTextview, viewCartResults_economy, viewCartResults_promoTextview, viewCartResults_promoTitleTextview, viewCartResults_result, viewCartResults_totalCost, )
// Arguments are positional and several share a type, so the order must follow the
// ProductListBinding constructor exactly. The layout root must be a LinearLayout.
return ProductListBinding(root as LinearLayout, buttonChooseOtherGift, buttonOrderMain, cardView, cartProgress, cartPromotion, cartRefreshLayout, cartRootScrollview, clEmptyCart, container, imageAction, notSelectedCartPromotion, prePaymentContainer, prePaymentPrice, promocode, recyclerView, rvChosenCartPromotion, toolbarCV, vgCart, viewCartResultsMain, )

    }
}
