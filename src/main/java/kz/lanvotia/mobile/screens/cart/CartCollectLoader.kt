/*
 * Turns a loaded Cart into what the cart screen shows, along one of two paths chosen by the
 * fragment's type. A broker fragment gets the cart mapped locally to cart content, which is stored
 * in the shared ref, displayed and tracked, plus a prepayment and credit block when the cart
 * carries a nonzero prepayment. Any other fragment instead asks the view model for content built
 * from the cart and hands later content emissions to CartCollectObserver with the same binding,
 * ref and cart. The ref is shared with CartStatusHandler, which later reads its products.
 */
package kz.lanvotia.mobile.screens.cart

import android.text.SpannableString
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import cart.ui.FunctionObserver
import app.binding.ProductListBinding
import extensions.toIntOrZero
import kotlin.jvm.internal.Ref
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.MarketingUnitsAsString
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.broker.screens.cart.CartBrokerFragment
import mapping.toCartContentEntity
import pricing.formatPrice
import pricing.formatPriceString

internal class CartCollectLoader(
    private val fragment: CartFragment,
    private val cart: Cart,
    private val ref: Ref.ObjectRef<CartContentEntity?>,
    private val binding: ProductListBinding,
) {
    suspend operator fun invoke(): Any {
        return invokeSuspend()
    }

    private suspend fun invokeSuspend(): Any {
        if (fragment is CartBrokerFragment) {
            binding.progressBar.visibility = View.GONE
            val cartContent = cart.toCartContentEntity()
            // The ref must hold the new content before the delivery lambda below reads it;
            // otherwise delivery and grand total would come from the previous cart.
            ref.element = cartContent
            fragment.showCart(cartContent, CartFragmentCartCallback(fragment))
            fragment.cartViewModel.trackViewCart(ref.element)

            // A null or zero prepayment skips the whole block, so the container keeps whatever
            // visibility it already had.
            cart.prePayment?.takeIf { it != 0 }?.let { prePayment ->
                binding.prePaymentContainer.isVisible = true

                val fullTotal = fragment.getString(
                    R.string.pre_payment_price, formatPrice(prePayment, false),
                )
                val prePaymentText = HtmlCompat.fromHtml(fullTotal, HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.subtitle.text = SpannableString.valueOf(prePaymentText)
                binding.emptyState.creditTextview.isVisible = true
                binding.emptyState.creditSumTextview.isVisible = true

                // Delivery arrives as a string; a missing calculation or a non-numeric value
                // counts as 0.
                val delivery = fun Fragment.(): Int {
                    val result = ref.element?.calculation?.delivery ?: return 0
                    return result.toIntOrNull() ?: return 0
                }

                // Amount left on credit: total minus delivery minus the prepayment.
                val purchaseCredit =
                    (ref.element?.calculation?.grandTotal?.toIntOrNull().toIntOrZero()) - delivery(
                        fragment,
                    ) - prePayment.toIntOrZero()

                // For grandTotal "50000", delivery "2000" and prepayment 10000 the credit shown is
                // 50000 - 2000 - 10000 = 38000.
                binding.emptyState.creditSumTextview.text = formatPriceString(
                    value = purchaseCredit.toString(),
                    isAddTenge = true,
                )
            }
        } else {
            // Gift card operation ids come from the content already held in the ref, which is null
            // on a first load, while the promo code comes from the cart itself.
            fragment.cartViewModel.getCartContent(
                CheckoutInfoEntity(
                    cartId = fragment.getAccessTokenOrNull(cart.id),
                    products = cart.cartProducts,
                    promotions = cart.promotions,
                    deviceInfo = fragment.deviceInfoUseCase.getDeviceInfo(),
                    marketingUnits = MarketingUnitsAsString(
                        giftcards = ref.element?.marketingUnits?.giftcards?.mapNotNull { it.operationId },
                        promoCode = cart.marketingUnits?.promoCode,
                    ),
                    applicationId = cart.applicationId,
                ),
            )

            fragment.cartViewModel.cartContent.observe(fragment.viewLifecycleOwner, FunctionObserver(CartCollectObserver(fragment, binding, ref, cart)))
        }
        // The Unit result only satisfies the Any return type.
        return Unit
    }
}
