/*
 * Reacts to a fragment result in one of two ways, chosen by kind. Kind 0 treats the host as a
 * CheckoutResultFragment and handles a reorder, and any other value treats it as a
 * ProductListFragment and replays a saved preorder product. The host is cast without checks, so a
 * kind that does not match the fragment throws when the result arrives.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.preorder.PreorderViewModel
import kz.lanvotia.mobile.screens.productlist.ProductListFragment
import kz.lanvotia.ui.views.snackbar.LanvotiaSnackBar
import mapper.OrderMapper
import app.util.AppUtils

class FragmentResultDispatcher(private val fragment: Fragment, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (kind) {
            0 -> {
                val checkoutResultFragment = fragment as CheckoutResultFragment
                // The bundle must carry an OrderEntity under "order"; a missing or differently
                // typed value makes this cast throw.
                val order = bundle.get("order") as OrderEntity
                LanvotiaSnackBar.makeDefaults(
                    checkoutResultFragment.binding.root,
                    R.color.pds_green_100,
                    checkoutResultFragment.requireContext().getString(R.string.reorder_success_message),
                    R.drawable.ic_success,
                    false
                ).show()
                val current: CartContentEntity? = CartContentEntity.getCurrent()
                val liveData = checkoutResultFragment.getCheckoutViewModel().cartContent
                // Only a non-null current cart is pushed into the view model, so a null cart
                // leaves the LiveData's previous value in place.
                if (current != null) {
                    liveData.setValue(current)
                }
                // When every product of the order is paid, the current order is cleared and the
                // order, mapped to cart content, becomes the current cart. The cart screen is then
                // opened in the fragment's lifecycle scope.
                if (AppUtils.allProductsPaid(order)) {
                    OrderEntity.current = null
                    val order_as_cart_content: CartContentEntity? =
                        OrderMapper.toCartContent(order)
                    CartContentEntity.setCurrent(order_as_cart_content)
                    checkoutResultFragment.lifecycleScope.launch {
                        checkoutResultFragment.openCart(order)
                    }
                    return
                }
            }
            else -> {
                fragment as ProductListFragment
                // The product is read from the preorder view model's saved state under
                // "PREORDER_PRODUCT"; nothing happens when it is absent.
                val product = (fragment.getViewModel() as PreorderViewModel).savedStateHandle["PREORDER_PRODUCT"] as ProductCC?
                if (product != null) {
                    fragment.onPreorderProduct(product)
                }
            }
        }
    }
}
