/*
 * Sends one View click to an action chosen by an integer kind, casting the untyped target and
 * payload to the types that kind expects. onClick picks the branch, and each private helper then
 * calls into the cart, checkout or order screens. Each kind must arrive with matching objects,
 * since a mismatched pair throws ClassCastException only at click time.
 */
package ui.listeners

import android.view.View
import androidx.core.os.bundleOf
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.model.data.BasketRepository
import kz.lanvotia.mobile.screens.cart.CartFragment
import kz.lanvotia.mobile.screens.cart.adapter.CartAdapter
import kz.lanvotia.mobile.screens.checkout.profile.CheckoutResultFragment
import kz.lanvotia.mobile.screens.profile.orderHistory.OrdersDetailsFragment
import kz.lanvotia.mobile.screens.profile.orderHistory.ReorderFragment
import kz.lanvotia.mobile.screens.utils.CartItem

/**
 * Обработчик нажатия, выполняющий действие в зависимости от [kind]
 */
class ClickHandler(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind outside 0–3 falls to the else branch, which needs an OrdersDetailsFragment
        // target and a non-null OrderEntity payload.
        when (kind) {
            KIND_CART_PROMOTION -> showPromotionsDialog(target as CartFragment, payload as List<*>)
            KIND_REMOVE_LISTENER -> removeListener(target as View, payload as View.OnClickListener, view)
            KIND_CART_ITEM_CLICK -> cartItemClick(target as CartItem, payload as CartAdapter)
            KIND_REORDER -> showReOrderFragment(target as CheckoutResultFragment, payload as OrderEntity?)
            else -> OrdersDetailsFragment.showOrderDetails(target as OrdersDetailsFragment, payload as OrderEntity)
        }
    }

    /**
     * The payload list is cast to List<Nothing> without checking its elements.
     */
    @Suppress("UNCHECKED_CAST")
    private fun showPromotionsDialog(target: CartFragment, payload: List<*>){
       target.showPromotionsDialog(payload as List<Nothing>, BasketRepository.Companion.Operation.OTHER)
    }
    /**
     * Clears the target's listener first, so later taps on the target do nothing, then forwards
     * this click to payload with the clicked view.
     */
    private fun removeListener(target: View, payload: View.OnClickListener, view: View){
        target.setOnClickListener(null)
        payload.onClick(view)
    }

    /**
     * Sends sku and title, with null turned into empty strings, plus image and type, to the
     * adapter callback; if onProductClick is null, nothing happens.
     */
    private fun cartItemClick(target: CartItem, payload: CartAdapter){
        val product = target.product
        payload.onProductClick?.invoke(
            product.sku.orEmpty(),
            product.title.orEmpty(),
            product.image,
            product.type
        )
    }

    /**
     * Shows ReorderFragment in the checkout fragment's child manager; a null order puts a null
     * order_id into its arguments.
     */
    private fun showReOrderFragment(target: CheckoutResultFragment, payload: OrderEntity?) {
        var orderId = payload?.id
        val fragment = ReorderFragment()
        fragment.arguments = bundleOf("order_id" to orderId)
        fragment.show(target.childFragmentManager, ReorderFragment.TAG)
    }

    companion object {
        const val KIND_REMOVE_LISTENER = 0
        const val KIND_CART_PROMOTION = 1
        const val KIND_CART_ITEM_CLICK = 2
        const val KIND_REORDER = 3
    }
}
