/*
 * Keeps the checkout's working cart in a state flow and rebuilds it from per-field setters, so
 * that changes to shipping, receiver, promotions, bonuses or merchant reach the cart. Each
 * single-field setter stores its value in a private field and, unless isInternalUpdate is set,
 * copies it into cartContentState. setPromo, setBonusPromotion and setGiftCard instead set that
 * flag, call several setters, write the cart once, clear the flag and emit a refresh signal. Every
 * cart value feeds checkoutInfoFlow, which runs getCartContentUseCase on it. Until
 * setFirstCartContent puts a cart into the state, setter writes find null and leave the cart
 * alone.
 */
package kz.lanvotia.checkout.domain.usecases

import app.util.toIntOrZero
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.cartcontent.Bonuses
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Customer
import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.Merchant
import kz.lanvotia.domain.models.cartcontent.Receiver
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.cartcontent.marketing.MarketingUnits
import kz.lanvotia.domain.models.cartcontent.toCheckoutInfo
import kz.lanvotia.domain.models.cartui.MerchantType
import app.cart2.GetCartContentUseCase
import result.ApiResult
import app.checkout3.AllowedPaymentMethods
import cart.CheckoutCart
import shipping.ShippingDetails
import app.device.DeviceInfoProvider

/**
 * The scope parameter, GlobalScope by default, runs checkoutInfoFlow and the cart write in
 * setFirstCartContent; refresh signals are always launched on GlobalScope, whatever scope is
 * passed.
 */
class CheckoutManagerImpl(
    private val getCustomerUseCase: GetCustomerUseCase,
    private val deviceInfoUseCase: DeviceInfoProvider,
    private val getPaymentMethodsUseCase: GetPaymentMethodsUseCase,
    private val getCartContentUseCase: GetCartContentUseCase,
    private val scope: CoroutineScope = GlobalScope,
) : CheckoutCart {

    init {
        println("CheckoutManagerImpl")
    }

    private val cartContentState = MutableStateFlow<CartContentEntity?>(null)
    private val cartContentFlow = cartContentState.asStateFlow()

    /**
     * With no replay and no buffer, a signal emitted while nothing is collecting getCartSession's
     * flow is dropped, not stored for later collectors.
     */
    private val refreshEvents = MutableSharedFlow<Unit>()
    private val refreshSignals: SharedFlow<Unit> = refreshEvents.asSharedFlow()
    /**
     * Starts collecting at construction and holds null until a non-null cart arrives. A write
     * equal to the current cart does not run the use case again, because StateFlow skips equal
     * values, and a null cart maps back to null.
     */
    private val checkoutInfoFlow: StateFlow<ApiResult<CartContentEntity>?> =
        cartContentFlow.map { cart ->
            if (cart == null) null else getCartContentUseCase(cart.toCheckoutInfo())
        }.stateIn(scope, SharingStarted.Eagerly, null)

    // While set, the single-field setters leave the cart state alone so a batch update can apply it once
    private var isInternalUpdate = false

    /**
     * Returned by getCartId and replaced by setFirstCartContent.
     */
    private var merchantCode = MerchantType.LANVOTIA.code

    private var shipping: ShippingEntity? = null
    /**
     * Written by setTermsAccepted and read back through hasShipping.
     */
    private var isAutoApplied: Boolean = false
    private var receiver: Receiver? = null
    private var marketingUnits: MarketingUnits? = null
    private var merchant: Merchant? = null
    private var bonuses: Bonuses? = null
    private var promotionName: String? = null
    /**
     * Taken from the first product in setFirstCartContent and returned by isPromoApplied.
     */
    private var isPreorder: Boolean = false
    /**
     * Passed to the payment-methods use case and returned by isCheckoutReady.
     */
    private var splitDeliveryOn: Boolean = false

    private var selectedItems: List<ShippingDetails> = emptyList()
    /**
     * Fetches the customer on each call and merges it with the stored fields into a copy of the
     * current cart; the state flow itself is not changed. Failures from the customer call are
     * rebuilt with the same fields, and a missing cart gives UnknownError(null) even when the
     * customer call succeeded.
     */
    override suspend fun getCartContent(): ApiResult<CartContentEntity> {
        return when (val result = getCustomerUseCase()) {
            is ApiResult.Success -> {
                val customer: Customer = result.value!!
                val cart = cartContentFlow.value ?: return ApiResult.Failure.UnknownError(null)

                val deviceInfo = deviceInfoUseCase.getDeviceInfo()
                // The stored shipping gets the customer's contact email as its digital address;
                // with no shipping set, the merged cart carries null shipping.
                val normalizedShipping = this.shipping?.copy(
                    digitalAddress = DigitalAddress(customer.contact?.email)
                )

                // Marketing units and products are not overridden here, so they keep whatever the
                // cart in the state already holds.
                val updatedCart = cart.copy(
                    bonuses = bonuses,
                    customer = customer,
                    defaultPromotion = promotionName,
                    deviceInfo = deviceInfo,
                    merchant = merchant,
                    receiver = receiver,
                    shipping = normalizedShipping,
                )

                ApiResult.Success(updatedCart, null)
            }

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(result.message, result.errorInfo)
            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(result.error, result.errorInfo, result.field)
            is ApiResult.Failure.Canceled -> result
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.message)
            is ApiResult.Empty -> result
        }
    }

    override suspend fun getPaymentMethods(
        code: String,
        type: String
    ): ApiResult<AllowedPaymentMethods> {
        val cartContent = cartContentState.value
        // Read from the state before getCartContent runs; true only when at least one product has
        // tradeIn exactly true, and false for a null cart or product list.
        val hasTradeIn = cartContent?.products?.any { it.tradeIn == true } == true

        // Payment methods are requested only when the customer merge succeeds; the bonus amount
        // goes through toIntOrZero, and split delivery comes from isSplitDeliveryOn.
        return when (val result = getCartContent()) {
            is ApiResult.Success -> getPaymentMethodsUseCase(
                hasTradeIn,
                result.value!!,
                code,
                type,
                bonuses?.amount.toIntOrZero(),
                splitDeliveryOn,
            )

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(result.message, result.errorInfo)
            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(result.error, result.errorInfo, result.field)
            is ApiResult.Failure.Canceled -> result
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.message)
            is ApiResult.Empty -> result
        }
    }

    override fun setTermsAccepted(isAccepted: Boolean) {
        isAutoApplied = isAccepted
    }

    override fun setShipping(value: ShippingEntity?) {
        shipping = value
        println("CheckoutManagerImpl shipping: $value")
        if (!isInternalUpdate) cartContentState.value?.let {
            cartContentState.value = it.copy(
                shipping = value,
            )
        }
    }

    override fun getShipping(): ShippingEntity? = shipping

    override fun setReceiver(value: Receiver?) {
        // Strips non-breaking spaces, ordinary spaces and plus signs from the phone, so "+7 701
        // 234 5678" is stored as "77012345678"; a null receiver or phone stays null.
        val normalizedReceiver =
            value?.copy(phone = value.phone?.replace("\u00A0", "")?.replace(" ", "")?.replace("+", ""))
        receiver = normalizedReceiver
        println("CheckoutManagerImpl receiver: $normalizedReceiver")
        if (!isInternalUpdate) cartContentState.value?.let {
            cartContentState.value = it.copy(
                receiver = normalizedReceiver,
            )
        }
    }

    fun setBonuses(value: Bonuses?) {
        bonuses = value
        println("CheckoutManagerImpl bonuses: $value")

        if (!isInternalUpdate) cartContentState.value?.let {
            cartContentState.value = it.copy(
                bonuses = value,
            )
        }
    }

    /**
     * Applying a promo clears bonuses and sets the default promotion to "save-bonus". The three
     * values reach the cart in one write, so checkoutInfoFlow sees one change instead of three.
     */
    override fun setPromo(value: MarketingUnits?) {
        isInternalUpdate = true

        setBonuses(null)
        setMarketingUnits(value)
        defaultPromotion("save-bonus")

        cartContentState.value?.let {
            cartContentState.value = it.copy(
                marketingUnits = value,
                bonuses = bonuses,
                defaultPromotion = promotionName,
            )
        }

        isInternalUpdate = false

        // Sent after the flag is cleared, so listeners that react to it see the finished cart
        // state.
        GlobalScope.launch { refreshEvents.emit(Unit) }
    }

    override fun setMarketingUnits(value: MarketingUnits?) {
        marketingUnits = value
        println("CheckoutManagerImpl marketingUnits: $value")

        if (!isInternalUpdate) cartContentState.value?.let {
            cartContentState.value = it.copy(
                marketingUnits = value,
            )
        }
    }

    /**
     * Drops only the promocode from the current marketing units and switches the default promotion
     * between "cascade" and "save-bonus", then emits a refresh signal.
     */
    override fun setCascade(enabled: Boolean) {
        setMarketingUnits(marketingUnits?.copy(promocode = null))
        // Unlike setPromo, this runs without the batch flag, so setMarketingUnits and
        // defaultPromotion each write the cart on their own.
        defaultPromotion(if (enabled) "cascade" else "save-bonus")

        GlobalScope.launch { refreshEvents.emit(Unit) }
    }

    override fun setBonusPromotion(amount: Int) {
        isInternalUpdate = true

        // A zero amount leaves the promotion and the marketing units unchanged and only records
        // Bonuses(0, null); any other amount switches the promotion to "bonus" and removes the
        // promocode.
        if (amount != 0) {
            defaultPromotion("bonus")
            setMarketingUnits(marketingUnits?.copy(promocode = null))
        }
        setBonuses(Bonuses(amount, null))

        cartContentState.value?.let {
            cartContentState.value = it.copy(
                marketingUnits = marketingUnits,
                bonuses = bonuses,
                defaultPromotion = promotionName,
            )
        }

        isInternalUpdate = false

        GlobalScope.launch { refreshEvents.emit(Unit) }
    }

    fun defaultPromotion(value: String?) {
        promotionName = value
        println("CheckoutManagerImpl defaultPromotion: $value")

        if (!isInternalUpdate) cartContentState.value?.let {
            cartContentState.value = it.copy(
                defaultPromotion = value,
            )
        }
    }

    /**
     * Stores the gift-card units and writes units and bonuses in one step; the default promotion
     * is left as it is.
     */
    override fun setGiftCard(value: MarketingUnits?, bonusAmount: Int) {
        isInternalUpdate = true

        // Caps existing bonuses at bonusAmount: stored 500 with bonusAmount 300 becomes
        // Bonuses(300, null), while stored 200 stays as it is.
        if (bonuses?.amount.toIntOrZero() > bonusAmount) {
            setBonuses(Bonuses(bonusAmount, null))
        }

        setMarketingUnits(value)

        cartContentState.value?.let {
            cartContentState.value = it.copy(
                marketingUnits = value,
                bonuses = bonuses,
            )
        }

        isInternalUpdate = false

        GlobalScope.launch { refreshEvents.emit(Unit) }
    }

    /**
     * Changes no cart field; the value is only read later by getPaymentMethods and
     * isCheckoutReady, and a refresh signal is emitted.
     */
    override fun isSplitDeliveryOn(value: Boolean) {
        splitDeliveryOn = value

        GlobalScope.launch { refreshEvents.emit(Unit) }
    }

    override fun setMerchant(value: Merchant?) {
        merchant = value
        println("CheckoutManagerImpl merchant: $value")

        if (!isInternalUpdate) cartContentState.value?.let {
            cartContentState.value = it.copy(
                merchant = value,
            )
        }
    }

    /**
     * Runs without the batch flag, so the null units are written straight into the cart before the
     * refresh signal.
     */
    override fun clearMarketingUnits() {
        setMarketingUnits(null)

        GlobalScope.launch { refreshEvents.emit(Unit) }
    }

    /**
     * Sets the flag so that the setters called below only fill the private fields, then writes the
     * whole cart once from those fields inside the launched coroutine.
     */
    override fun setFirstCartContent(cartContent: CartContentEntity?, merchantCode: String) {
        println("CheckoutManagerImpl cartContent: $cartContent")
        isInternalUpdate = true

        setShipping(cartContent?.shipping)
        setReceiver(cartContent?.receiver)

        // Marketing units are kept only when they carry gift cards or a promocode; otherwise the
        // stored units become null.
        if (cartContent?.marketingUnits?.giftcards != null || cartContent?.marketingUnits?.promocode != null) {
            setMarketingUnits(cartContent.marketingUnits)
        } else {
            setMarketingUnits(null)
        }

        defaultPromotion(cartContent?.defaultPromotion)

        this.merchantCode = merchantCode

        // True only when the first product's isPreorder is exactly true; a null cart, empty list
        // or null flag gives false.
        val isUpdatedPreorder = cartContent?.products?.firstOrNull()?.isPreorder == true
        isPreorder = isUpdatedPreorder
        println("CheckoutManagerImpl isPreorder: $isUpdatedPreorder")

        // Only products with isActive exactly true are kept; a null cartContent sets the state to
        // null, which also sends null to checkoutInfoFlow.
        scope.launch {
            cartContentState.value = cartContent?.copy(
                defaultPromotion = promotionName,
                marketingUnits = marketingUnits,
                merchant = merchant,
                products = cartContent.products?.filter { it.isActive == true },
                receiver = receiver,
                shipping = shipping,
            )

            // The flag is cleared only once this coroutine runs, so until then single-field
            // setters change their fields but not the cart.
            isInternalUpdate = false
        }
    }

    override fun setCartItems(items: List<ShippingDetails>) {
        selectedItems = items
    }

    override fun getCartItems(): List<ShippingDetails> = selectedItems

    override fun getCartId(): String = merchantCode

    override fun getCartFlow(): StateFlow<CartContentEntity?> = cartContentFlow

    /**
     * Returns the value last passed to isSplitDeliveryOn.
     */
    override fun isCheckoutReady(): Boolean = splitDeliveryOn

    /**
     * Returns the preorder flag taken in setFirstCartContent.
     */
    override fun isPromoApplied(): Boolean = isPreorder

    override fun getPaymentState(): StateFlow<ApiResult<CartContentEntity>?> = checkoutInfoFlow

    /**
     * Returns the value last passed to setTermsAccepted.
     */
    override fun hasShipping(): Boolean = isAutoApplied

    override fun getCheckoutSession(): SharedFlow<Unit> = refreshSignals

    override fun getMarketingUnits(): MarketingUnits? {
        return marketingUnits
    }
}
