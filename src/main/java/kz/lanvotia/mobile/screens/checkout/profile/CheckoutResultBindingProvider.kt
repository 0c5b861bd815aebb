/*
 * Builds a CheckoutResultBinding from the fragment's already-inflated view by looking up each
 * required child id in a fixed order. The id variable records which lookup is in progress. When
 * any lookup finds nothing, the labeled block is left early and that id is turned into a resource
 * name for the thrown exception. Some views are only checked for presence and then discarded,
 * while the rest, together with the root, are passed positionally to the binding constructor.
 * requireView needs the fragment's view to exist, so the provider only works between view creation
 * and view destruction.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import kz.lanvotia.mobile.R
import app.binding.CheckoutResultBinding
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton

/**
 * Being a (Fragment) -> binding function, it can be passed wherever such a factory is expected.
 * Each call repeats every lookup and creates a new binding, and nothing is cached.
 */
private class CheckoutResultBindingProvider : (Fragment) -> CheckoutResultBinding {
    override fun invoke(fragment: Fragment): CheckoutResultBinding {
        // Throws IllegalStateException if the fragment's view has not been created yet or has
        // already been destroyed.
        val view = fragment.requireView()
        // Declared outside the block and reassigned before each lookup, so after an early exit it
        // still holds the id that was not found.
        var id: Int
        id = R.id.bonus_textview
        // Leaving this block means the view with the current id is missing
        run lookup@{
            // findChildViewById returns null when no descendant has this id, and the elvis then
            // leaves lookup with id still set to bonus_textview. If a view with the id exists but
            // is not a TextView, the cast throws ClassCastException instead.
            val bonusTextview: TextView = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.button_order
            val buttonOrder: PdsButton = ViewBindings.findChildViewById(view, id) as PdsButton? ?: return@lookup
            id = R.id.cart_root_scrollview
            // Presence-only check: the scroll view must exist in the layout, but its reference is
            // dropped and does not become part of the binding.
            ViewBindings.findChildViewById(view, id) as NestedScrollView? ?: return@lookup
            id = R.id.check_imageview
            val checkImageview: AppCompatImageView = ViewBindings.findChildViewById(view, id) as AppCompatImageView? ?: return@lookup
            id = R.id.count_title_textview
            val countTitleTextview: TextView = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.cv_congratulations_banner
            val cvCongratulationsBanner: MaterialCardView = ViewBindings.findChildViewById(view, id) as MaterialCardView? ?: return@lookup
            id = R.id.cv_delivery_method
            // The delivery and payment cards, the guideline, rv_services and several title views
            // below are checked the same way and not kept.
            ViewBindings.findChildViewById(view, id) as MaterialCardView? ?: return@lookup
            id = R.id.cv_payment_method
            ViewBindings.findChildViewById(view, id) as MaterialCardView? ?: return@lookup
            id = R.id.guideline
            ViewBindings.findChildViewById(view, id) as Guideline? ?: return@lookup
            id = R.id.order_result_card
            val orderResultCard: CardView = ViewBindings.findChildViewById(view, id) as CardView? ?: return@lookup
            id = R.id.progress
            val progress: ProgressBar = ViewBindings.findChildViewById(view, id) as ProgressBar? ?: return@lookup
            id = R.id.recyclerView
            val recyclerView: RecyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView? ?: return@lookup
            id = R.id.reorder_bt
            val reorderBt: PdsButton = ViewBindings.findChildViewById(view, id) as PdsButton? ?: return@lookup
            id = R.id.result3_textview
            val result3Textview: TextView = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.rv_cart_promo_checkout
            val rvCartPromoCheckout: RecyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView? ?: return@lookup
            id = R.id.rv_services
            ViewBindings.findChildViewById(view, id) as RecyclerView? ?: return@lookup
            id = R.id.total_textview
            val totalTextview: TextView = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.tv_back_to_purchase
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.tv_bonus_title
            val tvBonusTitle: TextView = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.tv_cancel_order
            val tvCancelOrder: PdsButton = ViewBindings.findChildViewById(view, id) as PdsButton? ?: return@lookup
            id = R.id.tv_congrats_title
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.tv_delivery_cost
            val tvDeliveryCost: TextView = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.tv_delivery_date_and_address
            val tvDeliveryDateAndAddress: TextView = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.tv_delivery_method_title
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.tv_delivery_method_type
            val tvDeliveryMethodType: TextView = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.tv_installment_endorsed_text
            val tvInstallmentEndorsedText: TextView = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.tv_order_id
            val tvOrderId: TextView = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.tv_order_status
            val tvOrderStatus: TextView = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.tv_payment_method_title
            ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.tv_payment_method_type
            val tvPaymentMethodType: TextView = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.tv_payment_method_value
            val tvPaymentMethodValue: TextView = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.tv_promo_code
            val tvPromoCode: TextView = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.tv_promo_value
            val tvPromoValue: TextView = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.tv_requirements_alert
            val tvRequirementsAlert: TextView = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.tv_total_title
            val tvTotalTitle: TextView = ViewBindings.findChildViewById(view, id) as TextView? ?: return@lookup
            id = R.id.view
            // There is no cast here, so the view with id "view" may be of any View class. The
            // local is named childView because view already holds the root.
            val childView: View = ViewBindings.findChildViewById(view, id) ?: return@lookup
            // Unchecked cast: if the layout root is not a LinearLayout, this throws
            // ClassCastException, and only after every child lookup has passed.
            val root: LinearLayout = view as LinearLayout
            // Returning from invoke here skips the throw below. This is the only path that ends
            // without an exception.
            return CheckoutResultBinding(
                root,
                bonusTextview,
                buttonOrder,
                checkImageview,
                countTitleTextview,
                cvCongratulationsBanner,
                orderResultCard,
                progress,
                recyclerView,
                reorderBt,
                result3Textview,
                rvCartPromoCheckout,
                totalTextview,
                tvBonusTitle,
                tvCancelOrder,
                tvDeliveryCost,
                tvDeliveryDateAndAddress,
                tvDeliveryMethodType,
                tvInstallmentEndorsedText,
                tvOrderId,
                tvOrderStatus,
                tvPaymentMethodType,
                tvPaymentMethodValue,
                tvPromoCode,
                tvPromoValue,
                tvRequirementsAlert,
                tvTotalTitle,
                childView,
            )
        }
        // Reached only through return@lookup. For example, if bonus_textview is found but
        // button_order is absent, id is R.id.button_order and getResourceName gives its full
        // package:type/entry name.
        val missingId = view.resources.getResourceName(id)
        // The message names the first required view missing from the layout, so the caller can
        // tell which one the layout lacks.
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
