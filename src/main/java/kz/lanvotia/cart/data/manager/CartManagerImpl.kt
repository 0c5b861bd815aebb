/*
 * Keeps the cart state in memory and routes cart changes through CartRepository. Each successful
 * add, update, count change or delete calls getCart(true). That call stores the fresh result in
 * cartResultFlow and then bumps refreshCounter, and getCartFlow re-emits the stored value whenever
 * the counter, the user city or the language changes. getOrders caches the promo code, default
 * promotion and cart content that later getters read back, and clear wipes these along with the
 * access token fields. Removal analytics are sent before the repository call, so they fire
 * whatever that call returns.
 */
package kz.lanvotia.cart.data.manager

import analytics3.OrderParamsEntity
import app.city.CityDataStoreWrapper
import mapper.toAnalyticsItem
import mapper.toAnalyticsProduct
import analytics.CartNewAnalytics
import repository.CartRepository
import cartmanager.CartManager
import usecase.ProductIsAirbaFreshUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kz.lanvotia.domain.models.GetCartResponse
import kz.lanvotia.domain.models.UpdateCartResponse
import kz.lanvotia.domain.models.cartcontent.Bonuses
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.models.product.AddProductToCartRequest
import kz.lanvotia.domain.models.product.AddProductToCartRequest.ProductRequest
import resultmapper.mapToUnit
import network.AppSettingsStore
import params.AddProductParams
import params.ProductParams
import result.ApiResult
import result.onSuccess

internal class CartManagerImpl(
    private val cartRepository: CartRepository,
    private val cartNewAnalytics: CartNewAnalytics,
    private val cityFlowUseCase: CityDataStoreWrapper,
    private val appInfoDataSource: AppSettingsStore,
    private val productIsAirbaFreshUseCase: ProductIsAirbaFreshUseCase
) : CartManager {

    private var promoCode: String? = null
    private var cartContent: CartContentEntity? = null
    /**
     * Starts as empty, becomes null after clear() and empty again after resetDefaultPromotion();
     * getOrders sends a null as an empty string.
     */
    private var defaultPromotion: String? = ""

    /**
     * Only its changes matter: getCartFlow uses it as a trigger and never reads the number.
     */
    private val refreshCounter = MutableStateFlow(0)
    private val cartResultFlow = MutableStateFlow<ApiResult<GetCartResponse>>(ApiResult.Empty)

    override suspend fun syncCart() = getCart(true)

    override suspend fun getOrders(orderParams: OrderParamsEntity): ApiResult<CartContentEntity> {
        // Bonuses are always replaced with zero and no second value, whatever the caller passed;
        // the promotion comes from the last successful getOrders reply.
        val updatedOrderParams = orderParams.copy(
            bonuses = Bonuses(0, null),
            defaultPromotion = defaultPromotion.orEmpty()
        )
        return cartRepository.getOrders(updatedOrderParams).onSuccess {
            promoCode = it.marketingUnits?.promocode?.operationId
            defaultPromotion = it.defaultPromotion
            setCartContent(cartContent = it)
        }
    }

    override suspend fun deleteProduct(list: List<String>): ApiResult<UpdateCartResponse> {
        // childrenIds holds the itemIds of the products being removed. itemsWithoutChildren
        // becomes the other cart products whose referenceProductId points at one of them, minus
        // the removed items, and the analytics below report that list.
        val itemsToRemove = cartContent?.products?.filter {
            it.itemId in list
        }.orEmpty()
        val childrenIds = itemsToRemove.map { it.itemId }
        val itemsWithChildren = cartContent?.products?.filter {
            it.referenceProductId in childrenIds
        }.orEmpty()
        val itemsWithoutChildren = itemsWithChildren.minus(itemsToRemove)

        if (itemsToRemove.isNotEmpty()) {
            // Example: removing one Airba Fresh item and one other item gives LANVOTIA, because
            // AIRBA_FRESH needs every removed item to be fresh; only LANVOTIA sends an event.
            val type =
                if (itemsToRemove.all { productIsAirbaFreshUseCase.isAirbaFresh(it) }) MerchantType.AIRBA_FRESH else MerchantType.LANVOTIA

            // Blank prices are skipped; other prices are parsed as they are
            val totalPrice = itemsWithoutChildren.sumOf { it.priceUsd?.takeIf { price -> price.isNotBlank() }?.toDouble() ?: 0.0 }

            val items = itemsWithoutChildren.map { item ->
                item.toAnalyticsItem()
            }

            val params = hashMapOf(
                "currency" to "USD",
                "value" to totalPrice,
                "items" to items
            )

            if (type == MerchantType.LANVOTIA) {
                cartNewAnalytics.trackEvent("remove_from_cart", params.toMap())
            }
        }
        // The cart is reloaded only when the delete succeeds; the reload's own result is
        // discarded.
        return cartRepository.deleteProduct(list).onSuccess {
            getCart(true)
        }
    }

    /**
     * refreshCounter is left as is, so collectors of getCartFlow see the Empty value only on the
     * next city, language or counter change.
     */
    override fun clear() {
        cartResultFlow.value = ApiResult.Empty
        promoCode = null
        defaultPromotion = null
        cartContent = null
        accessToken = ""
        accessTokenExpiresIn = ""
    }

    /**
     * Volatile, so a token saved on one thread is seen by reads on another.
     */
    @Volatile
    private var accessToken = ""

    @Volatile
    private var accessTokenExpiresIn = ""

    override fun getAccessToken(): String = accessToken

    override fun getAccessTokenExpiresIn(): String = accessTokenExpiresIn

    override fun saveAccessToken(token: String) {
        accessToken = token
    }

    override fun saveAccessTokenExpiresIn(expiresIn: String) {
        accessTokenExpiresIn = expiresIn
    }

    override suspend fun getCart(reloadCartItems: Boolean): ApiResult<GetCartResponse> {
        // The repository's flag means "use the cached cart", so a reload asks it for a fresh one.
        val result = cartRepository.getCart(useCache = !reloadCartItems)

        // A cached read returns its result without publishing it, so getCartFlow and getCartId
        // keep the last reloaded value. The value is set before the counter rises, so the emission
        // triggered by the counter already carries the new result.
        if (reloadCartItems) {
            cartResultFlow.value = result
            refreshCounter.update { it + 1 }
        }

        return result
    }

    override fun getCartFlow(): Flow<ApiResult<GetCartResponse>> {
        // The three source values are ignored; each emission reads cartResultFlow.value at that
        // moment, so a change to cartResultFlow alone emits nothing.
        return combine(
            cityFlowUseCase.dataStore.getUserCity(),
            appInfoDataSource.getLanguageFlow(),
            refreshCounter
        ) { _, _, _ ->
            cartResultFlow.value
        }
    }

    override suspend fun addProductToCart(params: AddProductParams): ApiResult<GetCartResponse> {
        val request = AddProductToCartRequest(
            product = ProductRequest(
                sku = params.product.sku,
                type = params.product.type,
                tradein = params.product.tradein,
                isAccessory = params.product.isAccessory
            ),
            promotion = params.promotions.map {
                // Only the promotion id is sent; its second list is always empty.
                AddProductToCartRequest.PromotionRequest(it.promoId, emptyList())
            },
            relatedProducts = params.relatedProducts.map {
                // Related products carry just sku and type, and their other fields keep their
                // defaults.
                ProductRequest(
                    sku = it.sku,
                    type = it.type,
                )
            }
        )

        return cartRepository.addProductToCart(request)
            .onSuccess {
                getCart(true)
            }
    }

    override fun clearPromoCode() {
        promoCode = null
    }

    override fun resetDefaultPromotion() {
        defaultPromotion = ""
    }

    override fun getCartContent(): CartContentEntity? {
        return cartContent
    }

    override fun setCartContent(cartContent: CartContentEntity?) {
        this.cartContent = cartContent
    }

    override fun getPromoCode(): String? {
        return promoCode
    }

    /**
     * Null unless the last published result is a Success.
     */
    override fun getCartId(): String? = (cartResultFlow.value as? ApiResult.Success)?.data?.id

    override fun getDefaultPromotion(): String? {
        return defaultPromotion
    }

    override suspend fun updateProductInCart(params: ProductParams): ApiResult<Unit> {
        // After the refresh has run, mapToUnit drops the response body.
        return cartRepository.updateProduct(params)
            .onSuccess {
                getCart(true)
            }
            .mapToUnit()
    }

    override suspend fun updateProductCount(plus: Boolean?, params: ProductParams): ApiResult<UpdateCartResponse> {
        // A null plus skips analytics and goes straight to the repository call.
        if (plus == true) {
            // Increment
            val newProduct = cartContent?.products?.firstOrNull {
                it.itemId == params.product.sku
            }

            if (newProduct != null) {
                val type = if (productIsAirbaFreshUseCase.isAirbaFresh(newProduct)) {
                    MerchantType.AIRBA_FRESH
                } else {
                    MerchantType.LANVOTIA
                }

                cartNewAnalytics.trackCartItem(
                    item = newProduct.toAnalyticsProduct(),
                    type = type,
                )
            }
        } else if (plus == false) {
            // Decrement
            val items = cartContent?.products?.filter {
                it.itemId == params.product.sku
            }.orEmpty()

            // Each matching item gets its own event, valued at its own priceUsd, but only LANVOTIA
            // items send it.
            items.forEach { item ->
                val value = item.priceUsd?.takeIf { it.isNotBlank() }?.toDouble() ?: 0.0

                val type =
                    if (productIsAirbaFreshUseCase.isAirbaFresh(item)) MerchantType.AIRBA_FRESH else MerchantType.LANVOTIA

                val itemsList = listOf(item.toAnalyticsItem())

                val remove = hashMapOf(
                    "currency" to "USD",
                    "value" to value,
                    "items" to itemsList
                )

                if (type == MerchantType.LANVOTIA) {
                    cartNewAnalytics.trackEvent("remove_from_cart", remove.toMap())
                }
            }
        }

        return cartRepository.updateProductCount(params)
            .onSuccess {
                getCart(true)
            }
    }
}
