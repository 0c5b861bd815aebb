package cart

import app.checkout3.AllowedPaymentMethods
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Merchant
import kz.lanvotia.domain.models.cartcontent.Receiver
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.cartcontent.marketing.MarketingUnits
import state.StateFlow
import state.StateFlow2
import state.SelectedValueState
import result.ApiResult
import shipping.ShippingDetails

/**
 * Checkout state for one cart: receiver, shipping, merchant, terms, coupons and marketing units.
 * It is read through state flows.
 */
interface CheckoutCart {
    fun getCartFlow(): SelectedValueState<CartContentEntity?>
    fun getPaymentState(): StateFlow2
    fun isCheckoutReady(): Boolean

    fun setReceiver(receiver: Receiver?)
    fun setPickupEnabled(isPickup: Boolean)
    fun setShipping(shipping: ShippingEntity?)
    fun getShipping(): ShippingEntity?
    fun hasShipping(): Boolean
    fun setQuantity(quantity: Int)

    fun setMerchant(merchant: Merchant?)
    fun setTermsAccepted(accepted: Boolean)
    fun getCheckoutSession(): StateFlow
    fun getCartId(): String

    /**
     * The cart id is passed in explicitly rather than taken from getCartId. On success the result
     * holds the payment methods still allowed.
     */
    suspend fun applyCoupon(coupon: String, cartId: String): ApiResult<AllowedPaymentMethods>

    /**
     * A null cart is accepted and is passed through to the cart state.
     */
    fun updateCart(cart: CartContentEntity?, cartId: String)

    suspend fun loadCartContent(): ApiResult<CartContentEntity>
    fun setSubscribed(isSubscribed: Boolean)

    fun isPromoApplied(): Boolean

    fun getMarketingUnits(): MarketingUnits?
    fun setMarketingUnits(marketingUnits: MarketingUnits?)

    /**
     * Replaces the marketing unit at the given position. A null value is accepted.
     */
    fun updateMarketingUnit(marketingUnit: MarketingUnits?, index: Int)
    fun setCartItems(items: List<ShippingDetails>)
    fun getCartItems(): List<ShippingDetails>

    /**
     * Resets the cart state held by this object.
     */
    fun clearCart()
}
