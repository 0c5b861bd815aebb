/*
 * Runs the promotions and promo-code/gift-card part of a one-page checkout for a ViewModel and
 * exposes the results as flows. initPromotions loads promotions and enriched cart content once,
 * then combines them with the payment-state flow and the shared promoInfo flow into state.
 * applyPromoOrGift sends a code down a gift-card or promo path. Each path locks the code, rebuilds
 * the cart with it, writes promoInfo and reports progress through promoState. The methods are
 * ViewModel extensions so their coroutines run in that ViewModel's viewModelScope and are
 * cancelled with it.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import app.util.orZero
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gf0.Event2
import app.snackbar.SnackBarController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.MarketingUnitsAsString
import kz.lanvotia.domain.models.cartcontent.toCheckoutInfo
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.domain.usecases.marketingunit.LockGiftPromocodeUseCase
import kz.lanvotia.domain.usecases.marketingunit.LockPromocodeUseCase
import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitEntity
import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitType
import kz.lanvotia.marketingunits.domain.usecase.GetSavedPromoCodesUseCase
import kz.lanvotia.mobile.R
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import app.cart2.CheckStockUseCase
import app.cart2.GetCartContentUseCase
import marketing.MarketingUnitParams as MarketingUnitRequest
import result.ApiResult
import result.Result2
import result.toResult
import m10.AddMarketingUnitToCartUseCase
import m10.ResetMarketingUnitFromCartUseCase
import cart.CheckoutCart
import network.StringResources
import wz.MarketingUnitInfo
import wz.PromotionsInfo
import app.city.CityDataStoreHolder
import app.device.DeviceInfoProvider

/**
 * The fields below are shared by every extension call made on one instance, so results from any
 * ViewModel using it land in the same flows.
 */
class OnePagePromotionsDelegateImpl(
    val checkoutManager: CheckoutCart,
    private val appManager: SnackBarController,
    private val languageResources: StringResources,
    private val getPromotionsUseCase: CheckStockUseCase,
    private val getCartContentUseCase: GetCartContentUseCase,
    private val lockPromoCodeUseCase: LockPromocodeUseCase,
    private val lockGiftPromoCodeUseCase: LockGiftPromocodeUseCase,
    private val addMarketingUnitToCartUseCase: AddMarketingUnitToCartUseCase,
    private val deviceInfoUseCase: DeviceInfoProvider,
    private val getCityIdUseCase: CityDataStoreHolder,
    private val resetMarketingUnitFromCartUseCase: ResetMarketingUnitFromCartUseCase,
    private val getSavedPromoCodesUseCase: GetSavedPromoCodesUseCase,
) {

    /**
     * Holds the bonus amount from the last successful cart. It starts at 0, so the first nonzero
     * amount counts as newly applied. Only showMessageIfBonusesApplied reads or writes it.
     */
    private var bonusPoints = 0

    /**
     * Starts Idle and is written only by the collector launched in initPromotions.
     */
    private val _state = MutableStateFlow<Result2<PromotionsInfo>>(Result2.Idle())
    val state: StateFlow<Result2<PromotionsInfo>> = _state

    /**
     * Carries the availability of cascade promotions, wrapped in Event2. It is exposed as
     * MutableLiveData, so holders of the public property can write it too.
     */
    private val _promoMessage = MutableLiveData<Event2<Boolean>>()
    val promoMessage: MutableLiveData<Event2<Boolean>> = _promoMessage

    /**
     * Tracks one apply attempt: Loading, then Success, Error or Idle.
     */
    private val _promoState = MutableStateFlow<Result2<Unit>>(Result2.Idle())
    val promoState: StateFlow<Result2<Unit>> = _promoState.asStateFlow()

    /**
     * The applied code and its discount, or null after removal. It is one of the combined flows in
     * initPromotions, so each new value rebuilds the promotions list.
     */
    val promoInfo = MutableStateFlow<MarketingUnitInfo?>(null)

    // Shows a snackbar once bonuses first appear in the cart, then remembers the applied amount
    private suspend fun showMessageIfBonusesApplied(cartResult: ApiResult<CartContentEntity>) {
        // Non-success results leave bonusPoints unchanged.
        if (cartResult !is ApiResult.Success) return
        val cart = cartResult.value
        val appliedBonuses = cart.bonuses?.amount.orZero()
        // Example: bonusPoints is 0 and the cart has 500, so the snackbar shows and bonusPoints
        // becomes 500. A later emission with 500 shows nothing. If the amount drops to 0 and
        // returns, the snackbar shows again.
        if (bonusPoints == 0 && appliedBonuses != 0) {
            appManager.showSnackBar(
                languageResources.getString(
                    R.string.checkout_bonus_used_successful
                ),
                SnackBarType.SUCCESS
            )
        }
        bonusPoints = cart.bonuses?.amount.orZero()
    }

    /**
     * Unlike removePromoOrGift, this leaves promoInfo as it is. A failed or empty reset changes
     * nothing locally and reports nothing.
     */
    fun ViewModel.disablePromoOrGift() {
        viewModelScope.launch {
            val resetResult = resetMarketingUnitFromCartUseCase()
            if (resetResult is ApiResult.Success) checkoutManager.clearMarketingUnits()
        }
    }

    /**
     * Each call launches another collector that also writes _state.
     */
    fun ViewModel.initPromotions() {
        viewModelScope.launch {
            val cartFlow = checkoutManager.getPaymentState()
            // The cart is loaded twice, once for promotions and once for cart content, so the two
            // calls may see different snapshots. On failure the error is handed on as it is.
            val promotionsResult = when (val cartResult = checkoutManager.getCartContent()) {
                is ApiResult.Success -> getPromotionsUseCase(cartResult.value!!.toCheckoutInfo())
                is ApiResult.Failure -> cartResult
                is ApiResult.Empty -> ApiResult.Empty
            }

            val cartContentResult = when (val cartResult = checkoutManager.getCartContent()) {
                is ApiResult.Success -> getCartContentUseCase(cartResult.value!!.toCheckoutInfo(null, true))
                is ApiResult.Failure -> cartResult
                is ApiResult.Empty -> ApiResult.Empty
            }

            // combine emits once all four flows have emitted. The two flowOf flows emit only their
            // fixed results, so later emissions come from cartFlow and promoInfo alone, and
            // promotions and cart content are not reloaded.
            val promotionsState = combine(
                cartFlow,
                promoInfo,
                flowOf(promotionsResult),
                flowOf(cartContentResult)
            ) { cartResult, info, promotions, cartContent ->
                if (cartResult == null) return@combine Result2.Idle()
                // Runs on every emission, including failed ones, which the function ignores.
                showMessageIfBonusesApplied(cartResult)
                // If nothing failed but one result is Empty, state falls back to Idle rather than
                // reporting an error.
                val result = if (
                    promotions !is ApiResult.Success ||
                    cartResult !is ApiResult.Success ||
                    cartContent !is ApiResult.Success
                ) {
                    // The first failed result decides which error is reported
                    when {
                        promotions is ApiResult.Failure -> promotions
                        cartResult is ApiResult.Failure -> cartResult
                        cartContent is ApiResult.Failure -> cartContent
                        else -> return@combine Result2.Idle()
                    }
                } else {
                    val stockResponse = promotions.value
                    // map is used only for its side effect. Every cascade promotion overwrites
                    // _promoMessage, so with several of them the last one wins.
                    stockResponse.promotions.map { stock ->
                        if (stock.type == "cascade") {
                            _promoMessage.value = Event2(stock.isAvailable)
                        }
                    }
                    // getSavedPromoCodesUseCase is called again on every emission, so saved codes
                    // are read fresh each time the list is rebuilt.
                    val promotionsList = stockResponse.promotions.toPromotionsList(
                        languageResources,
                        cartResult.value,
                        info,
                        cartContent.value,
                        getSavedPromoCodesUseCase()
                    )
                    // The success keeps the response code from the promotions result, not from the
                    // other two results.
                    ApiResult.Success(PromotionsInfo(promotionsList), promotions.code)
                }
                // Converts the ApiResult into the Result2 type that state holds.
                result.toResult()
            }

            // Collection runs in its own coroutine in the same scope, so it stops when the
            // ViewModel is cleared.
            viewModelScope.launch {
                promotionsState.collect {
                    _state.value = it
                }
            }
        }
    }

    /**
     * On success, clearing promoInfo makes the combine in initPromotions rebuild the promotions
     * list without the unit.
     */
    fun ViewModel.removePromoOrGift() {
        viewModelScope.launch {
            val resetResult = resetMarketingUnitFromCartUseCase()
            if (resetResult is ApiResult.Success) {
                promoInfo.value = null
                checkoutManager.clearMarketingUnits()
            }
        }
    }

    fun ViewModel.applyPromoOrGift(code: String) {
        // Example: "  TDGIFT123 " becomes "tdgift123" and takes the gift-card path. Any other
        // normalized code goes to setPromo.
        val formattedCode = code.lowercase().trim()
        val isGiftCard = formattedCode.startsWith("tdgift")

        // With no cart loaded, the call returns silently and promoState is not touched.
        val cartEntity = checkoutManager.getCartFlow().value ?: return
        // This is null when the shipping has no pickup point, and it is passed as is to the lock
        // use cases.
        val guid = cartEntity.shipping?.pickup?.guid

        if (isGiftCard) {
            setGiftCard(formattedCode, guid, cartEntity)
        } else {
            setPromo(formattedCode, guid, cartEntity)
        }
    }

    /**
     * Works in three steps: lock the gift code, add it to the cart as a gift card, then rebuild
     * cart content. A Failure or Empty at any step skips the rest.
     */
    private fun ViewModel.setGiftCard(
        code: String,
        guid: String?,
        cartEntity: CartContentEntity,
    ) {
        viewModelScope.launch {
            _promoState.emit(Result2.Loading(null))
            checkoutManager.getCartFlow().value
            val addResult = when (val giftResult = lockGiftPromoCodeUseCase(code, guid)) {
                is ApiResult.Success -> {
                    val lockedGift = giftResult.value!!
                    val giftCode = lockedGift.id
                    // A failure to add the unit to the cart is handed on, and a null code is
                    // sent as an empty string.
                    val addUnitResult = addMarketingUnitToCartUseCase(
                        MarketingUnitRequest(
                            giftCode ?: "",
                            giftCode ?: "",
                            MarketingUnitEntity.Type.GIFT_CARD
                        )
                    )
                    // The result of a successful add is dropped. The locked gift moves on with the
                    // lock call's response code.
                    if (addUnitResult is ApiResult.Failure) addUnitResult
                    else ApiResult.Success(lockedGift, giftResult.code)
                }

                is ApiResult.Failure -> giftResult
                is ApiResult.Empty -> ApiResult.Empty
            }

            // The rebuild uses the cartEntity captured when the code was applied, not the current
            // flow value.
            val cartResult = when (addResult) {
                is ApiResult.Success -> {
                    val lockedGift = addResult.value!!
                    val cityId = getCityIdUseCase()
                    val deviceInfo = deviceInfoUseCase.getDeviceInfo()
                    // The gift id goes in the gift-card list and the promo slot is null. setPromo
                    // does the reverse.
                    val checkoutInfo = CheckoutInfoEntity(
                        cartId = cartEntity.cartId,
                        customer = cartEntity.customer,
                        cityId = cityId,
                        defaultPromotion = "save-bonus",
                        deviceInfo = deviceInfo,
                        marketingUnits = MarketingUnitsAsString(listOf(lockedGift.id ?: ""), null),
                        products = cartEntity.products,
                        promotions = cartEntity.promotions,
                        shipping = cartEntity.shipping
                    )
                    getCartContentUseCase(checkoutInfo)
                }

                is ApiResult.Failure -> addResult
                is ApiResult.Empty -> ApiResult.Empty
            }

            if (cartResult is ApiResult.Success) {
                val cart = cartResult.value
                // Only the first gift card is shown, and with none, promoInfo keeps its old value.
                // Example discounts: "1500" gives 1500, while "15.5" or null gives 0.
                cart.marketingUnits?.giftcards?.getOrNull(0)?.let { giftcard ->
                    promoInfo.value = MarketingUnitInfo(
                        giftcard.code ?: "",
                        giftcard.totalDiscount?.toIntOrNull().orZero(),
                        MarketingUnitType.GIFT_CARD
                    )
                }
                // The checkout cart is updated before Success is emitted. setPromo emits first and
                // updates afterwards.
                checkoutManager.setGiftCard(cart.marketingUnits, cart.getDiscountTotal())
                _promoState.emit(Result2.Success(Unit))
            }

            // Empty resets promoState to Idle, so it does not stay in Loading.
            when (cartResult) {
                is ApiResult.Failure.NetworkError ->
                    _promoState.emit(
                        Result2.Error(
                            hashMapOf(
                                "field" to cartResult.field,
                                "message" to (cartResult.parseErrorMessage() ?: "")
                            )
                        )
                    )

                is ApiResult.Failure ->
                    _promoState.emit(
                        Result2.Error(hashMapOf("message" to (cartResult.parseErrorMessage() ?: "")))
                    )

                is ApiResult.Success -> {}
                is ApiResult.Empty -> _promoState.emit(Result2.Idle())
            }
        }
    }

    /**
     * Has no add-to-cart step. The lock call sees the current cart flow value, while the rebuild
     * uses the cartEntity captured in applyPromoOrGift.
     */
    private fun ViewModel.setPromo(
        code: String,
        guid: String?,
        cartEntity: CartContentEntity,
    ) {
        viewModelScope.launch {
            _promoState.emit(Result2.Loading(null))
            val cartResult = when (
                val promoResult = lockPromoCodeUseCase(code, guid, checkoutManager.getCartFlow().value)
            ) {
                is ApiResult.Success -> {
                    val lockedPromo = promoResult.value!!
                    val cityId = getCityIdUseCase()
                    val deviceInfo = deviceInfoUseCase.getDeviceInfo()
                    val checkoutInfo = CheckoutInfoEntity(
                        cartId = cartEntity.cartId,
                        customer = cartEntity.customer,
                        cityId = cityId,
                        defaultPromotion = "save-bonus",
                        deviceInfo = deviceInfo,
                        marketingUnits = MarketingUnitsAsString(emptyList(), lockedPromo.id),
                        products = cartEntity.products,
                        promotions = cartEntity.promotions,
                        shipping = cartEntity.shipping
                    )
                    getCartContentUseCase(checkoutInfo)
                }

                is ApiResult.Failure -> promoResult
                is ApiResult.Empty -> ApiResult.Empty
            }

            if (cartResult is ApiResult.Success) {
                val cart = cartResult.value
                // With no promocode in the response, promoInfo keeps its old value. Unparseable or
                // null discounts become 0.
                cart.marketingUnits?.promocode?.let { p ->
                    promoInfo.value = MarketingUnitInfo(
                        p.code ?: "",
                        p.totalDiscount?.toIntOrNull().orZero(),
                        MarketingUnitType.PROMO_CODE
                    )
                }
                _promoState.emit(Result2.Success(Unit))
                checkoutManager.setPromo(cart.marketingUnits)
            }

            // The NetworkError branch must come before the general Failure branch, since when
            // takes the first match. Only this branch adds the failing field next to the message.
            when (cartResult) {
                is ApiResult.Failure.NetworkError ->
                    _promoState.emit(
                        Result2.Error(
                            hashMapOf(
                                "field" to cartResult.field,
                                "message" to (cartResult.parseErrorMessage() ?: "")
                            )
                        )
                    )

                is ApiResult.Failure ->
                    _promoState.emit(
                        Result2.Error(hashMapOf("message" to (cartResult.parseErrorMessage() ?: "")))
                    )

                is ApiResult.Success, is ApiResult.Empty -> {}
            }
        }
    }
}
