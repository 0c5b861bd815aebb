/*
 * Holds the cart screen's state: it loads cart content for the current city, fetches promotions,
 * removes cart promotions or a promo code, and logs a view_cart analytics event. Results reach the
 * UI through LiveData. Cart content is published both as a one-shot Event and as a plain value.
 * Promotion and cart requests go through stateHolder instances whose state flows are exposed with
 * asLiveData. The needsViewCartTracking flag is shared between callers and trackViewCart, and it
 * limits view_cart logging to once per reset.
 */
package kz.lanvotia.mobile.screens.cart

import analytics.event.EventData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import cartanalytics.ViewCartFirebaseAnalytics
import mapper.toAnalyticsItem
import cartpromotions.FindNotMatchingCartPromotionUseCase
import cartsummary.CartSummary
import cartusecases.DeleteCartPromotionUseCase
import app.cart2.GetCartContentUseCase
import city.GetCityIdUseCase
import events.Event
import analytics3.toGiftOrSetParams
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.GetCartResponse
import kz.lanvotia.domain.models.GetPromotionsResponse
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.domain.usecases.promotions.GetPromotionsUseCase
import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitType
import kz.lanvotia.mobile.screens.utils.expandPromotions
import marketingusecases.DeleteMarketingUnitFromCartUseCase
import promotions.PromotionRequest
import result.ApiResult
import viewmodelstate.stateHolder

class CartViewModel(
    private val getCartContentUseCase: GetCartContentUseCase,
    private val getPromotionsUseCase: GetPromotionsUseCase,
    private val deletePromotionsFromCartUseCase: DeleteCartPromotionUseCase,
    private val findNotMatchingCartPromotionUseCase: FindNotMatchingCartPromotionUseCase,
    private val viewCartFirebaseAnalytics: ViewCartFirebaseAnalytics,
    private val getCityIdUseCase: GetCityIdUseCase,
    private val deleteMarketingUnitFromCartUseCase: DeleteMarketingUnitFromCartUseCase
) : ViewModel() {
        /**
         * Each result is wrapped in an Event so observers of cartContentEvent handle it once;
         * cartContentValue keeps the latest unwrapped result as well.
         */
        val cartContent = MutableLiveData<Event<ApiResult<CartContentEntity>>>()
        val cartContentEvent: LiveData<Event<ApiResult<CartContentEntity>>> = cartContent
        val cartContentValue = MutableLiveData<ApiResult<CartContentEntity>>()
        private val _promoDeactivatedEvent = MutableLiveData<Event<Unit>>()
        val promoDeactivatedEvent: LiveData<Event<Unit>> = _promoDeactivatedEvent

        private val promotionsRequest = stateHolder<GetPromotionsResponse>()
        val promotions = promotionsRequest.state.asLiveData()

        private val cartRequest = stateHolder<GetCartResponse>()
        val cart = cartRequest.state.asLiveData()

        val cartSummary = stateHolder<CartSummary>().state.asLiveData()
        val promoCodeState: MutableLiveData<Any?> = MutableLiveData<Any?>()
        /**
         * This flag is public and mutable. trackViewCart clears it after logging, so a caller must
         * set it back to true before view_cart can be logged again.
         */
        var needsViewCartTracking = true

        fun trackViewCart(content: CartContentEntity?) {
            if (!needsViewCartTracking) return



            // grandTotalUsd is a string: "12.5" gives 12.5, while a missing or unparsable value
            // such as "abc" gives 0.0.
            val valueNum = content?.calculation?.grandTotalUsd?.toDoubleOrNull() ?: 0.0
            var discountTotal = 0.0

            val itemList = mutableListOf<Any>()
            // Every product adds one analytics item, and its parsed discount string is added to
            // the total; for example, "3" adds 3.0.
            content?.products?.forEach { p ->
                discountTotal += (p.discount?.toDoubleOrNull() ?: ((p.priceUsd?.toDoubleOrNull()?:0.0) * ((0.0)) / 100))
                itemList.add(p.toAnalyticsItem())
            }
            // Only promotions with mainEntityType "cart" and type "product" count as free items.
            // After expandPromotions, each one is logged with its quantity, or with 1 when the
            // quantity is null.
            val freePromos = content?.promotions
                ?.filter { it.mainEntityType == "cart" && it.type == "product" }
            if (!freePromos.isNullOrEmpty()) {
                for (fp in expandPromotions(freePromos)) {
                    val q = fp.quantity ?: 1;
                    itemList.add(fp.toGiftOrSetParams(q.toLong()))
                }
            }

            val params = mapOf(
                "currency" to "USD",
                "value"    to valueNum,
                "items"    to itemList,
                "discount" to discountTotal
            )
            viewCartFirebaseAnalytics.tracker.logEvent(EventData("view_cart", params))
            // The flag is cleared only after logEvent returns, so if logging throws, the next call
            // tries again.
            needsViewCartTracking = false
        }

        fun deactivatePromo(promo: String) {
            // Only a Success result posts promoDeactivatedEvent; any other result is dropped, so
            // the UI gets no signal on failure.
            viewModelScope.launch {
                when (val promoResponse = deleteMarketingUnitFromCartUseCase(MarketingUnitType.PROMO_CODE.code, promo)) {
                    is ApiResult.Success -> {
                        val promotions = promoResponse.data
                        _promoDeactivatedEvent.postValue(Event(Unit))


                    }

                    else -> {}
                }
            }
        }

        fun deleteCartPromotion(promoSystemName: List<String>) {
            // promoSystemName must hold at least three elements, which are passed by position; a
            // shorter list throws IndexOutOfBoundsException inside the block.
            cartRequest.execute {
                deletePromotionsFromCartUseCase(promoSystemName[0], promoSystemName[1], promoSystemName[2])
            }
        }

        fun getCartContent(checkoutInfo: CheckoutInfoEntity) {
            // The city id is fetched on each call and replaces checkoutInfo's cityId through copy,
            // which leaves the caller's object unchanged.
            viewModelScope.launch {
                val cityId = getCityIdUseCase()
                val cartRequest = checkoutInfo.copy(cityId = cityId)
                val result = getCartContentUseCase(cartRequest)
                // postValue delivers later, while setValue applies at once and needs the main
                // thread, which viewModelScope's dispatcher provides.
                cartContent.postValue(Event(result))
                cartContentValue.setValue(result)
            }

        }
        fun getCartPromotions(promoCode:String?,isMainEntity:Boolean?,objectName:String?,page:Int,size:Int) {
            // All arguments, nulls included, go into PromotionRequest unchanged; page and size
            // select the slice of results.
            promotionsRequest.execute {
                val request = PromotionRequest(promoCode,isMainEntity,objectName,page,size)
                getPromotionsUseCase.getPromotions(request)
            }
        }
    }
