/*
 * Turns each cart operation into one or more CartApi requests and converts the replies into domain
 * results. Most operations pick between two endpoint families. When SessionManager reports a
 * signed-in user, the request carries only the session id. Otherwise it also carries the guest
 * cart id from CartIdHolder, and some guest replies write the returned cart id back to that
 * holder. Methods that need a session id read it from the city data store at call time, falling
 * back to an empty string. The one piece of shared state is the last loaded cart, which
 * selectAllProductInCart and the list overload of addProductToCart reach by calling getCart and
 * the single-product addProductToCart.
 */
package kz.lanvotia.cart.data.repositories

import analytics3.OrderParamsEntity
import app.cart.api.CartApi
import app.city.CityDataStoreHolder
import app.order.mapping.toOrderEntity
import soltatro.CheckoutInfoMapper
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.cart.data.mapper.toRequest
import kz.lanvotia.cart.data.models.GetOrderParamsRequest
import kz.lanvotia.cart.data.models.cartcontent.CartContentRequest
import repository.CartIdHolder
import repository.CartRepository
import kz.lanvotia.domain.models.AddPromotionToCartRequest
import kz.lanvotia.domain.models.GetCartResponse
import kz.lanvotia.domain.models.GiftCertificateResponse
import kz.lanvotia.domain.models.UpdateCartResponse
import kz.lanvotia.domain.models.UpdatePromotionToCartRequest
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.domain.models.preorder.PreOrderRequest
import kz.lanvotia.domain.models.product.AddProductToCartRequest
import kz.lanvotia.domain.models.product.ProductParams
import kz.lanvotia.domain.models.stock.StockResponse
import kz.lanvotia.marketingunits.data.model.marketing.AddMarketingUnitToCartRequest
import kz.lanvotia.marketingunits.data.model.marketing.MarketingUnitRequest
import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitEntity
import links.ErrorStrings
import mapper.remote.CartContentMapper
import mapper.remote.ShippingMapper
import marketing.MarketingUnitParams
import network.StringResources
import result.ApiResult
import result.onSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Its only state is the cart cache. The API service, session manager, cart id holder and city
 * store are injected, and the string resources are used only to build localized error messages in
 * updateProductCount.
 */
internal class CartRepositoryImpl(
    internal val service: CartApi,
    internal val sessionManager: SessionManager,
    internal val cardIdHolder: CartIdHolder,
    internal val cityIdUseCase: CityDataStoreHolder,
    private val languageResources: StringResources,
) : CartRepository {

    /**
     * Last cart loaded by getCartBlock, or null before the first load. Only getCartBlock reads or
     * writes it; the add, update and delete methods leave it as it was, so a later getCart(true)
     * can return a cart that predates them.
     */
    private var cart: GetCartResponse? = null

    /**
     * Copies every field of the order params into a request, converting shipping with
     * ShippingMapper only when it is present. It sends the request with createOrder on the IO
     * dispatcher and converts a successful body with CartContentMapper.
     */
    override suspend fun getOrders(orderParams: OrderParamsEntity): ApiResult<CartContentEntity> =
        withContext(Dispatchers.IO) {

            val paramsRequest = GetOrderParamsRequest(
                bonuses = orderParams.bonuses,
                cartId = orderParams.cartId,
                cityId = orderParams.cityId,
                comment = orderParams.comment,
                customer = orderParams.customer,
                defaultPromotion = orderParams.defaultPromotion,
                deviceInfo = orderParams.deviceInfo,
                marketingUnits = orderParams.marketingUnits,
                merchant = orderParams.merchant,
                payment = orderParams.payment,
                isPreOrder = orderParams.isPreOrder,
                products = orderParams.products,
                promotions = orderParams.promotions,
                servicePointId = orderParams.servicePointId,
                shipping = orderParams.shipping?.let { ShippingMapper.toRequest(it) },
                receiver = orderParams.receiver,
            )

            // Only the success case changes its payload; each failure, Canceled and Empty are
            // passed on with the same fields.
            return@withContext when (val result = service.createOrder(paramsRequest)) {
                is ApiResult.Success -> ApiResult.Success(
                    CartContentMapper.toEntity(result.data!!),
                    code = result.code,
                )
                is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(result.message, result.errorInfo)
                is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(result.error, result.errorInfo, result.field)
                ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
                is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.message)
                ApiResult.Empty -> ApiResult.Empty
            }
        }

    /**
     * Removes the given product ids. Signed-in users hit the session-scoped endpoint; guests hit
     * the cart id endpoint, with an empty string when no cart id is stored. The result is returned
     * unchanged, on the caller's dispatcher.
     */
    override suspend fun deleteProduct(
        products: List<String>,
    ): ApiResult<UpdateCartResponse> {
        val sessionId = cityIdUseCase.dataStore.getCityId() ?: ""
        return if (sessionManager.checkSignedIn()) {
            service.removeCartProducts(
                products,
                sessionId,
            )
        } else {
            service.removeProductsFromCart(
                cartId = cardIdHolder.getCartId() ?: "",
                products,
                sessionId,
            )
        }
    }

    /**
     * Passes the request straight to the API, with no session id, cart id or dispatcher switch.
     */
    override suspend fun placePreOrder(preOrderRequest: PreOrderRequest): ApiResult<Cart> {
        return service.createPreorder(preOrderRequest)
    }

    /**
     * Moves the cache lookup and any load onto the IO dispatcher. With useCache true and a cached
     * cart present, no request is made.
     */
    override suspend fun getCart(useCache: Boolean): ApiResult<GetCartResponse> =
        withContext(Dispatchers.IO) {
            return@withContext getCartBlock(useCache)
        }

    /**
     * Runs deleteMarketingUnitFromCartBlock on the IO dispatcher. Unlike most cart changes, it
     * uses the session endpoint for guests and signed-in users alike.
     */
    override suspend fun deleteMarketingUnitFromCart(
        code: String,
        operationId: String?,
    ): ApiResult<GetCartResponse> =
        withContext(Dispatchers.IO) {
            return@withContext deleteMarketingUnitFromCartBlock(code, operationId)
        }

    /**
     * Resets marketing units using only the session id, with no signed-in check and no cart id.
     */
    override suspend fun resetMarketingUnitFromCart(
    ): ApiResult<Unit> =
        withContext(Dispatchers.IO) {
            val sessionId = cityIdUseCase.dataStore.getCityId() ?: ""
            service.resetMarketingUnits(sessionId)
        }

    /**
     * A null checkout entity sends a null body to createCheckoutPreorder; otherwise the entity is
     * mapped with CheckoutInfoMapper. A successful body becomes a cart content entity, and the
     * other results keep their fields.
     */
    override suspend fun getPreOrderCartContent(
        checkoutInfoEntity: CheckoutInfoEntity?,
    ): ApiResult<CartContentEntity> =
        withContext(Dispatchers.IO) {
            val body = checkoutInfoEntity?.let { CheckoutInfoMapper.toCheckoutInfoRequest(it) }
            return@withContext when (val result = service.createCheckoutPreorder(body)) {
                is ApiResult.Success -> ApiResult.Success(CartContentMapper.toEntity(result.data!!), code = result.code)
                is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                    result.message,
                    result.errorInfo,
                )

                is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                    result.error,
                    result.errorInfo,
                    result.field,
                )

                is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
                is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.message)
                is ApiResult.Empty -> ApiResult.Empty
            }
        }

    /**
     * Maps the checkout info and sends it to applyCheckoutPromotions with the platform string
     * "android". It returns the stock response as received and stays on the caller's dispatcher.
     */
    override suspend fun checkStock(
        checkoutInfoEntity: CheckoutInfoEntity,
    ): ApiResult<StockResponse> {

        val body = checkoutInfoEntity.let { CheckoutInfoMapper.toCheckoutInfoRequest(it) }
        return service.applyCheckoutPromotions(
            body,
            "android",
        )
    }

    /**
     * Asks the server to reorder a past order for the current session and converts a successful
     * reply with toOrderEntity; failures and Empty keep their fields.
     */
    override suspend fun reorderAvailabilityInfo(orderId: Long): ApiResult<OrderEntity> =
        withContext(Dispatchers.IO) {
            val sessionId = cityIdUseCase.dataStore.getCityId() ?: ""

            return@withContext when (val result = service.reorderOrder(orderId, sessionId)) {
                is ApiResult.Success -> ApiResult.Success(
                    data = result.data!!.toOrderEntity(),
                    code = result.code,
                )
                is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                    message = result.message,
                    errorInfo = result.errorInfo,
                )

                is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                    error = result.error,
                    errorInfo = result.errorInfo,
                    field = result.field,
                )

                is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
                is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.message)
                is ApiResult.Empty -> ApiResult.Empty
            }
        }

    /**
     * Sets isActive on every product of a freshly loaded cart to the given value, then writes the
     * whole cart back.
     */
    override suspend fun selectAllProductInCart(
        select: Boolean,
    ): ApiResult<Unit> {
        val sessionId = cityIdUseCase.dataStore.getCityId() ?: ""
        // This local shadows the cart cache field. If the cart cannot be read, the read failure is
        // returned and nothing is sent.
        var cart: GetCartResponse? = null
        // Passing false means the cart is always loaded from the server, which also refreshes the
        // cache.
        when (val result = getCart(false)) {
            is ApiResult.Success -> {
                // Null products stay null here, so the copy below sends a cart whose products are
                // null, and an empty list stays empty. Example: products A and B with select false
                // both become isActive false.
                val newProducts = result.data.products?.map {
                    it.copy(
                        isActive = select,
                    )
                }
                // Only products change; every other field of the loaded cart goes back to the
                // server as it was read.
                cart = result.data.copy(
                    products = newProducts,
                )
            }
            is ApiResult.Failure.HttpError -> return ApiResult.Failure.HttpError(result.message, result.errorInfo)
            is ApiResult.Failure.NetworkError -> return ApiResult.Failure.NetworkError(result.error, result.errorInfo, result.field)
            is ApiResult.Failure.Canceled -> return ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> return ApiResult.Failure.UnknownError(result.message)
            is ApiResult.Empty -> return ApiResult.Empty
        }
        // The selection is sent only after the read above succeeded.
        return if (sessionManager.checkSignedIn()) {
            // Signed-in users send the cart with updateCart; guests use replaceCart with the
            // stored cart id or an empty string.
            service.updateCart(
                sessionId,
                cart,
            )
        } else {
            service.replaceCart(
                cartId = cardIdHolder.getCartId() ?: "",
                sessionId,
                cart,
            )
        }
    }

    /**
     * Removes one promotion from one product, identified by promotion id, product id and SKU, on
     * the IO dispatcher, choosing the session or cart id endpoint by sign-in state.
     */
    override suspend fun deletePromotionFromCart(
        promotionId: String,
        productId: String,
        productSku: String,
    ): ApiResult<GetCartResponse> =
        withContext(Dispatchers.IO) {
            val sessionId = cityIdUseCase.dataStore.getCityId() ?: ""
            return@withContext if (sessionManager.checkSignedIn()) {
                service.removeCartPromotion(sessionId, promotionId, productId, productSku)
            } else {
                service.removeCartPromotionFromCart(
                    cartId = cardIdHolder.getCartId(),
                    sessionId,
                    promotionId,
                    productId,
                    productSku,
                )
            }
        }

    /**
     * Sends the promotion update through the session endpoint when signed in, or through the cart
     * id endpoint for guests. The reply is returned unchanged.
     */
    override suspend fun changePromotionProduct(
        updatePromotionToCartRequest: UpdatePromotionToCartRequest,
    ): ApiResult<GetCartResponse> {

        val sessionId = cityIdUseCase.dataStore.getCityId() ?: ""
        return if (sessionManager.checkSignedIn()) {
            service.updateCartPromotions(sessionId, updatePromotionToCartRequest)
        } else {
            service.updateCartPromotion(
                cartId = cardIdHolder.getCartId() ?: "",
                sessionId,
                updatePromotionToCartRequest,
            )
        }
    }

    /**
     * Converts the product params with toRequest and sends them to the signed-in or guest update
     * endpoint. The server's result, including any error message, is returned as is;
     * updateProductCount makes the same call but rewrites HTTP error messages.
     */
    override suspend fun updateProduct(product: ProductParams): ApiResult<UpdateCartResponse> {
        val sessionId = cityIdUseCase.dataStore.getCityId() ?: ""
        return if (sessionManager.checkSignedIn()) {
            service.updateCartProducts(
                sessionId,
                product.toRequest(),
            )
        } else {
            service.updateCartProductsById(
                cardIdHolder.getCartId() ?: "",
                sessionId,
                product.toRequest(),
            )
        }
    }

    /**
     * Adds a gift card or promo code through the session endpoint, for guests and signed-in users
     * alike, on the IO dispatcher.
     */
    override suspend fun addMarketingUnitToCart(
        marketingUnit: MarketingUnitParams,
    ): ApiResult<GetCartResponse> =
        withContext(Dispatchers.IO) {
            val sessionId = cityIdUseCase.dataStore.getCityId() ?: ""

            // This when is an expression over the enum, so it must cover every entity type. Adding
            // a constant to MarketingUnitEntity.Type stops compilation here until that constant is
            // mapped.
            val type = when (marketingUnit.type) {
                MarketingUnitEntity.Type.GIFT_CARD -> MarketingUnitRequest.Type.GIFT_CARD
                MarketingUnitEntity.Type.PROMO_CODE -> MarketingUnitRequest.Type.PROMO_CODE
                MarketingUnitEntity.Type.UNKNOWN -> MarketingUnitRequest.Type.UNKNOWN
            }
            return@withContext service.addMarketingUnit(
                sessionId,
                AddMarketingUnitToCartRequest(
                    marketingUnit.code,
                    marketingUnit.operationId,
                    type = type,
                ),
            )
        }

    /**
     * Copies every field of the cart content entity into a CartContentRequest, converting shipping
     * only when present. It sends the request with the session id on the IO dispatcher.
     */
    override suspend fun updateCartV2(entity: CartContentEntity): ApiResult<OrderEntity> =
        withContext(Dispatchers.IO) {
            val sessionId = cityIdUseCase.dataStore.getCityId() ?: ""
            val cartContentRequest = CartContentRequest(
                applicationId = entity.applicationId,
                bonuses = entity.bonuses,
                calculation = entity.calculation,
                cartId = entity.cartId,
                cityId = entity.cityId,
                clientId = entity.clientId,
                comment = entity.comment,
                customer = entity.customer,
                defaultPromotion = entity.defaultPromotion,
                deviceInfo = entity.deviceInfo,
                marketingUnits = entity.marketingUnits,
                merchant = entity.merchant,
                payment = entity.payment,
                preorder = entity.preorder,
                products = entity.products,
                promotions = entity.promotions,
                receiver = entity.receiver,
                servicePointId = entity.servicePointId,
                shipping = entity.shipping?.let { ShippingMapper.toRequest(it) },
                signature = entity.signature,
                uuid = entity.uuid,
                loanLimitInfo = entity.loanLimitInfo,
                orderId = entity.orderId,
                appInstanceId = entity.appInstanceId,
                newOrderId = entity.newOrderId,
                prePayment = entity.prePayment,
            )
            // A successful reply becomes an OrderEntity through toOrderEntity; the other cases
            // keep their fields.
            return@withContext when (val result = service.updateCartContent(sessionId, cartContentRequest)) {
                is ApiResult.Success -> ApiResult.Success(data = result.data!!.toOrderEntity(), code = result.code)
                is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(result.message, result.errorInfo)
                is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(result.error, result.errorInfo, result.field)
                is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
                is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.message)
                is ApiResult.Empty -> ApiResult.Empty
            }
        }

    /**
     * Adds one product. Signed-in users use the session endpoint. For guests the stored cart id,
     * or an empty string, is sent, and on success the id of the returned cart is stored, so a
     * guest's first add can set the cart id that later calls use.
     */
    override suspend fun addProductToCart(product: AddProductToCartRequest): ApiResult<GetCartResponse> =
        withContext(Dispatchers.IO) {
            val sessionId = cityIdUseCase.dataStore.getCityId() ?: ""
            return@withContext if (sessionManager.checkSignedIn()) {
                service.addProductToCart(sessionId, product)
            } else {
                service.addProductsToCart(
                    cartId = cardIdHolder.getCartId() ?: "",
                    sessionId,
                    product,
                ).onSuccess { cardIdHolder.setCartId(it.id) }
            }
        }

    /**
     * Overload for a list: delegates to addProductsBlock on the IO dispatcher, so each product
     * goes through the single-product addProductToCart in turn.
     */
    override suspend fun addProductToCart(
        listProducts: ArrayList<AddProductToCartRequest>,
    ): ApiResult<GetCartResponse> =
        withContext(Dispatchers.IO) {
            return@withContext addProductsBlock(listProducts)
        }

    /**
     * Builds a CartRepositoryImplAddProductToCart4 with this repository and the products, invokes
     * it on the IO dispatcher and returns its result, whose payload type is left open.
     */
    override suspend fun addProducts(products: List<AddProductToCartRequest.ProductRequest>): ApiResult<*> =
        withContext(Dispatchers.IO) { CartRepositoryImplAddProductToCart4(this@CartRepositoryImpl, products)() }

    /**
     * Sends the same request as updateProduct, but rewrites HTTP error messages before returning.
     */
    override suspend fun updateProductCount(product: ProductParams): ApiResult<UpdateCartResponse> {
        val sessionId = cityIdUseCase.dataStore.getCityId() ?: ""

        val response = if (sessionManager.checkSignedIn()) {
            service.updateCartProducts(
                sessionId,
                product.toRequest(),
            )
        } else {
            service.updateCartProductsById(
                cardIdHolder.getCartId() ?: "",
                sessionId,
                product.toRequest(),
            )
        }

        return when (response) {
            is ApiResult.Success -> ApiResult.Success(response.data, code = response.code)
            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                languageResources.getString(
                    when (response.errorInfo.code) {
                        // The server's message is replaced with a localized string: code 409 gives
                        // not_available, and any other code, such as 500, gives error_occurred.
                        // The errorInfo is kept, so callers can still read the original code.
                        409 -> ErrorStrings.not_available
                        else -> ErrorStrings.error_occurred
                    },
                ),
                response.errorInfo,
            )

            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                error = response.error,
                errorInfo = response.errorInfo,
                field = response.field,
            )

            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(response.message)
            is ApiResult.Empty -> ApiResult.Empty
        }
    }

    /**
     * Unlike getPreOrderCartContent, this needs a non-null checkout entity. It maps the entity,
     * sends it to createCheckoutOrder with the platform string "android" on the IO dispatcher, and
     * converts a successful body with CartContentMapper.
     */
    override suspend fun getCartContent(
        checkoutInfoEntity: CheckoutInfoEntity,
    ): ApiResult<CartContentEntity> =
        withContext(Dispatchers.IO) {

            val request = CheckoutInfoMapper.toCheckoutInfoRequest(checkoutInfoEntity)
            return@withContext when (val result = service.createCheckoutOrder(
                request,
                "android",
            )) {
                is ApiResult.Success -> ApiResult.Success(CartContentMapper.toEntity(result.data!!), code = result.code)
                is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                    result.message,
                    result.errorInfo,
                )

                is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                    error = result.error,
                    errorInfo = result.errorInfo,
                    field = result.field,
                )

                is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
                is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.message)
                is ApiResult.Empty -> ApiResult.Empty
            }
        }

    /**
     * Attaches a promotion through the session endpoint for signed-in users or the cart id
     * endpoint for guests. The reply is returned unchanged and the cart cache is not touched.
     */
    override suspend fun addPromotionToCart(
        promotionToCartRequest: AddPromotionToCartRequest,
    ): ApiResult<GetCartResponse> {
        val sessionId = cityIdUseCase.dataStore.getCityId() ?: ""

        return if (sessionManager.checkSignedIn()) {
            service.addPromotionToCart(sessionId, promotionToCartRequest)
        } else {
            service.addPromotionToSpecificCart(
                cartId = cardIdHolder.getCartId() ?: "",
                sessionId,
                promotionToCartRequest,
            )
        }
    }

    /**
     * Looks up a gift certificate by card number and pin, with no session id, cart id or
     * dispatcher switch.
     */
    override suspend fun getGiftCertificate(cardNumber: String, pin: String): ApiResult<GiftCertificateResponse> =
        service.getGiftCertificate(cardNumber, pin)

    // Returns the cached cart when allowed, otherwise loads it and refreshes the cache.
    private suspend fun getCartBlock(useCache: Boolean): ApiResult<GetCartResponse> {
        // The field is copied to a local so that the null check and the return use one value,
        // since Kotlin cannot smart-cast a mutable property. A cached answer carries code null,
        // unlike one from the server.
        val cachedCart = cart
        if (useCache && cachedCart != null) {
            return ApiResult.Success(cachedCart, code = null)
        }
        // Signed-in users load their current cart by session; guests load by the stored cart id,
        // and a successful guest load stores the returned cart id.
        val sessionId = cityIdUseCase.dataStore.getCityId() ?: ""
        val result = if (sessionManager.checkSignedIn()) {
            service.getCurrentCart(sessionId)
        } else {
            service.getCartById(
                cardIdHolder.getCartId() ?: "",
                sessionId,
            ).onSuccess { cardIdHolder.setCartId(it.id) }
        }
        // A failed load clears the cached cart, so a later call with useCache set loads it again.
        if (result is ApiResult.Success) {
            // An Empty result, which is listed apart from the Failure cases, leaves the cached
            // cart as it was.
            cart = result.data
        } else if (result is ApiResult.Failure) cart = null
        return result
    }

    /**
     * Removes a marketing unit by code and optional operation id through the session endpoint and
     * returns the reply unchanged.
     */
    private suspend fun deleteMarketingUnitFromCartBlock(
        code: String,
        operationId: String?,
    ): ApiResult<GetCartResponse> {
        val sessionId = cityIdUseCase.dataStore.getCityId() ?: ""
        return service.removeMarketingUnit(
            sessionId,
            code,
            operationId,
        )
    }

    // Adds the products one by one and returns the first failure, or else the result of the last request.
    private suspend fun addProductsBlock(
        listProducts: ArrayList<AddProductToCartRequest>,
    ): ApiResult<GetCartResponse> {
        var result: ApiResult<GetCartResponse> = ApiResult.Empty
        var failure: ApiResult<GetCartResponse>? = null
        // Products are added one request at a time, in list order. A failure does not stop the
        // loop, but the first failure is returned. For example, with three products where the
        // second fails, the result is the second one's. An empty list returns Empty.
        for (product in listProducts) {
            // Each call goes through the single-product addProductToCart, which reads the cart id
            // afresh. For a guest, a cart id stored by one success is therefore used for the next
            // product.
            result = addProductToCart(product)
            if (failure == null && result is ApiResult.Failure) failure = result
        }
        return failure ?: result
    }
}
