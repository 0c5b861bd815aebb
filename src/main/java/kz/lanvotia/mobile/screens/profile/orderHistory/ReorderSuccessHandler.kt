/*
 * Runs after a successful reorder. It shows a green success snackbar with no close icon, then
 * waits for cart changes to be observed. If every product in the order is paid, it installs the
 * order as the current cart and goes straight to checkout; otherwise it opens the cart screen.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import extensions.allProductsPaid
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import kz.lanvotia.ui.views.snackbar.LanvotiaSnackBar
import app.cart.mapping.toCartContent

class ReorderSuccessHandler(
    private val fragment: OrdersDetailsFragment,
    private val entity: OrderEntity
) {
    suspend operator fun invoke() = with(fragment) {
        // Needs the view binding to exist, so this must run while the fragment view is alive;
        // otherwise the not-null assertion throws.
        val container = binding!!.root
        @ColorRes val backgroundColorResId = R.color.pds_green_100
        @StringRes val textResId = R.string.reorder_success_message
        val text = requireContext().getString(textResId)
        @DrawableRes val iconResId = R.drawable.ic_success
        val shown = false
        LanvotiaSnackBar.makeDefaults(
            container, backgroundColorResId, text, iconResId, isShowCloseIcon = shown
        ).show()
        // Joining suspends until the cart-change job finishes, so navigation only happens after it
        // completes; this is why invoke is a suspend function.
        mainActivityViewModel
            .cartActions
            .observeCartChanges(false)
            .join()
        if (entity.allProductsPaid()) {
            OrderEntity.EMPTY = null
            val cart = entity.toCartContent()
            CartContentEntity.setCurrent(cart)
            // Analytics are tracked only when the order has a product list, and missing promotions
            // are passed as an empty list.
            entity.products?.let {
                addToCartAnalytics.track(it, entity.promotions ?: emptyList())
            }
            findNavController().navigate(R.id.action_ordersDetailFragment_to_checkoutMainFragment)
        } else findNavController().navigate(R.id.cartFragment)
    }
}
