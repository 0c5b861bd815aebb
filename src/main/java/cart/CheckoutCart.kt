package cart

import app.checkout3.AllowedPaymentMethods
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Merchant
import kz.lanvotia.domain.models.cartcontent.Receiver
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.cartcontent.marketing.MarketingUnits
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import result.ApiResult
import shipping.ShippingDetails

/**
 * Checkout state for one cart: receiver, shipping, merchant, terms, coupons and marketing units.
 * It is read through state flows.
 */
interface CheckoutCart {
    fun getCartFlow(): StateFlow<CartContentEntity?>
    fun getPaymentState(): StateFlow<ApiResult<CartContentEntity>?>
    fun isCheckoutReady(): Boolean

    fun setReceiver(receiver: Receiver?)
    fun setCascade(enabled: Boolean)
    fun setShipping(shipping: ShippingEntity?)
    fun getShipping(): ShippingEntity?
    fun hasShipping(): Boolean
    fun setBonusPromotion(amount: Int)

    fun setMerchant(merchant: Merchant?)
    fun setTermsAccepted(accepted: Boolean)
    fun getCheckoutSession(): SharedFlow<Unit>
    fun getCartId(): String

    /**
     * On success the result holds the payment methods allowed for the cart as it stands.
     */
    suspend fun getPaymentMethods(code: String, type: String): ApiResult<AllowedPaymentMethods>

    /**
     * A null cart is accepted and is passed through to the cart state.
     */
    fun setFirstCartContent(cartContent: CartContentEntity?, merchantCode: String)

    suspend fun getCartContent(): ApiResult<CartContentEntity>
    fun isSplitDeliveryOn(value: Boolean)

    fun isPromoApplied(): Boolean

    fun getMarketingUnits(): MarketingUnits?
    fun setMarketingUnits(marketingUnits: MarketingUnits?)
    fun setPromo(value: MarketingUnits?)

    /**
     * Replaces the gift cards with the given marketing units and bonus amount. A null value is accepted.
     */
    fun setGiftCard(value: MarketingUnits?, bonusAmount: Int)
    fun setCartItems(items: List<ShippingDetails>)
    fun getCartItems(): List<ShippingDetails>

    /**
     * Resets the marketing units held by this object.
     */
    fun clearMarketingUnits()
}
