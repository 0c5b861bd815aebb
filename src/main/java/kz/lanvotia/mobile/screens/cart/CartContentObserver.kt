/*
 * Handles cart-content load results for the cart screen. Each new successful result wires the
 * promocode observers, shows the summary and hides the progress bar. If the content differs from
 * what contenRef holds, it stores the content and redraws the cart. It then either deletes a
 * promotion that no longer matches and waits for the cart to re-emit, or loads promotions
 * directly. Finally it requests recommended packets.
 */
package kz.lanvotia.mobile.screens.cart

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.binding.ProductListBinding
import events.Event2
import kotlin.jvm.internal.Ref
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import result.ApiResult

internal class CartContentObserver(
    private val fragment: CartFragment,
    private val binding: ProductListBinding,
    private val contenRef: Ref.ObjectRef<CartContentEntity?>,
    private val cart: Cart?
) : (Event2<ApiResult<CartContentEntity>>) -> Unit {
    /**
     * Holds the view lifecycle owner that already carries the three promocode observers, so a
     * recreated view gets a fresh set.
     */
    private var promocodeObserversOwner: LifecycleOwner? = null

    override fun invoke(event: Event2<ApiResult<CartContentEntity>>) {
        // A result that was already handled, or one that is not a Success, skips all of the work
        // below.
        val result = event.getContentIfNotHandled()
        if (result is ApiResult.Success<CartContentEntity>) {
            val response = result.value
            // These observers are registered once per view lifecycle owner.
            val owner = fragment.viewLifecycleOwner
            if (promocodeObserversOwner !== owner) {
                promocodeObserversOwner = owner
                fragment.cartViewModel.cartSummary.observe(
                    owner,
                    Observer(Function1SetupPromocodeBlock1(fragment))
                )
                fragment.cartViewModel.promoCodeState.observe(
                    owner,
                    Observer(Function1SetupPromocodeBlock2(fragment))
                )
                fragment.cartViewModel.promoDeactivatedEvents.observe(
                    owner,
                    Observer(Function1SetupPromocodeBlock3(fragment))
                )
            }
            fragment.showCartSummary(response)
            binding.progressBar.visibility = View.GONE
            // Unchanged cart content: only track the view, nothing is reloaded
            if (response == contenRef.element) {
                fragment.cartViewModel.trackViewCart(contenRef.element)
                return
            } else {
                // Stored before redrawing, so the next equal result takes the short path above.
                contenRef.element = response
                // Unlike the unchanged path, tracking here happens only while the fragment is
                // visible.
                if (fragment.isVisible) fragment.cartViewModel.trackViewCart(
                    contenRef.element
                )
                CartFragment.showCart(
                    fragment,
                    response,
                    CartSummaryCallback(fragment, response)
                )
                val promotionAndProduct =
                    fragment.cartViewModel.findNotMatchingCartPromotionUseCase(
                        cart,
                        response
                    )
                if (promotionAndProduct != null) {
                    // Missing ids become empty strings, so the list always has three entries in
                    // the order id, promoId, ruleId.
                    fragment.cartViewModel.deleteCartPromotion(listOf(promotionAndProduct.second.id.orEmpty(),
                        promotionAndProduct.second.promoId.orEmpty(),
                        promotionAndProduct.second.ruleId.orEmpty()))
                    // Promotions load only when the cart LiveData emits, and each later emission
                    // loads them again.
                    fragment.cartViewModel.cart.observe(
                        fragment.viewLifecycleOwner,
                        Observer(LoadCartPromotionsCallback(fragment, cart, response))
                    )
                } else {
                    CartFragment.loadCartPromotions(fragment, cart, response)
                }
                fragment.mainViewModel.getRecommendedPacketsByCategories(response)
                fragment.mainViewModel.packetsByCategories.observe(
                    fragment.viewLifecycleOwner,
                    Observer(PacketsByCategoriesCallback(fragment))
                )
            }
        }
    }
}
