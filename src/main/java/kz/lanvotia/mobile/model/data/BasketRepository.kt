/*
 * Keeps one shared cart snapshot in cartLiveData and changes the cart on the server through
 * BasketApi. Every change (add or update, delete, promotions, merge) picks its route and its cart
 * id from whether a LANVOTIA token is present at call time. It then reloads through loadCart,
 * which posts the fresh Cart and refreshes CartManager's stored token. The init block wires three
 * long-lived collectors: session changes reload the cart, CartManager reloads are mirrored, and a
 * newly non-blank token merges the guest cart into the profile. Callers read the cart through
 * cart(), cartFlow or cartLiveData, and hear about merges through cartUpdatesState.
 */
package kz.lanvotia.mobile.model.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import cartmanager.CartManager
import repository.CartIdHolder
import repository.CartRepository
import app.city.data.CityDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.UpdateCartResponse
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.api.Status.ERROR
import kz.lanvotia.mobile.api.Status.SUCCESS
import kz.lanvotia.mobile.api.TechnoApiException
import kz.lanvotia.mobile.model.cart.AddCartPromotionToCartRequest
import kz.lanvotia.mobile.model.cart.AddProductToCartRequest
import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities
import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities.ChosenProduct
import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities.ChosenPromotion
import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities.RelatedProduct
import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities.Rule
import kz.lanvotia.superapp.domain.SuperAppClient
import app.network.api.ApiResponse
import app.network.api.BasketApi
import app.network.api.Resource
import result.ApiResult
import superapp.SuperAppManager
import timber.log.Timber

/**
 * Cart state for guest and signed-in users; the LANVOTIA token decides the mode: when it is
 * empty, requests carry the cart id from cartIdHolder, and when it is present, they carry the
 * token and id = null.
 */
class BasketRepository(
    private val appContext: Context,
    val sessionManager: SessionManager,
    val cartManager: CartManager,
    val cartIdHolder: CartIdHolder,
    private val cartRepository: CartRepository,
    val api: BasketApi,
    val cityDataStore: CityDataSource,
    val superAppManager: SuperAppManager,
) {

    /**
     * Latest cart result shared by every method here. cart() reads it first, and the error paths
     * of addOrUpdateV2 and delete write an ERROR Resource that keeps the previous Cart as data. A
     * failed loadCart returns its error but leaves this value as it was.
     */
    val cartLiveData = MutableLiveData<Resource<Cart>>()

    /**
     * Construction starts work at once: one background load, then collectors that live as long as
     * the process because they run in GlobalScope.
     */
    init {
        // refresh() without force only launches a load, so cartLiveData stays empty until that
        // load posts.
        refresh()

        GlobalScope.launch(Dispatchers.Main) {
            // Each value from sessionState, whatever it is, triggers a full reload. The value
            // itself is ignored.
            sessionManager.sessionState
                .collect {
                    loadCart(withDeviceId = false)
                }
        }

        // Every change of the app's cart (CartManager's reloads) reloads this cart too.
        GlobalScope.launch(Dispatchers.Main) {
            BasketRepositoryCartObserver(this@BasketRepository).observe(this)
        }

        // Runs on Default, not Main. Null tokens become "" so that distinctUntilChanged can
        // compare them. Example: the sequence "", "abc", "abc", "", "abc" merges twice, once for
        // each change to a non-blank token; the repeat and the change to "" do nothing.
        GlobalScope.launch(Dispatchers.Default) {
            superAppManager.getAccessTokenFlow(SuperAppClient.LANVOTIA)
                .map { it.orEmpty() }
                .distinctUntilChanged()
                .collect {
                    if (it.isNotBlank()) {
                        mergeGuestToProfile()
                    }
                }
        }
    }

    /**
     * Drops Resources whose data is null, so failed loads never reach collectors. An ERROR from
     * addOrUpdateV2 or delete still passes through, because it carries the previous Cart.
     */
    val cartFlow = cartLiveData.asFlow().filter { it.data != null }

    /**
     * No replay and no buffer, so emit suspends until every current subscriber has taken the
     * value, and it is lost if nobody collects. In this file only mergeGuestToProfile emits.
     */
    private val cartUpdates = MutableSharedFlow<Unit>()

    val cartUpdatesState = cartUpdates.asSharedFlow()

    /**
     * Only called by addOrUpdateV2 after it has seen a non-blank token. The route is chosen here,
     * while the request body is built separately by createAddProductToCartRequestObject.
     */
    private suspend fun addToNamedCartRequest(
        operation: Operation,
        addProductToCartRequest: AddProductToCartRequest
    ): ApiResponse? {
        // Signed-in path: ADD posts, and every other Operation goes through the "put" route; both
        // attach the LANVOTIA token.
        return when (operation) {
            Operation.ADD -> api.request(
                "cart/api/v2/carts/products",
                accessToken = superAppManager.getAccessToken(SuperAppClient.LANVOTIA),
                body = addProductToCartRequest
            )

            else -> api.request(
                "put cart/api/v2/carts/products",
                accessToken = superAppManager.getAccessToken(SuperAppClient.LANVOTIA),
                body = addProductToCartRequest
            )
        }
    }

    /**
     * Falls back to a network load when nothing is cached or the cached Resource has null data,
     * for example after an error. Returns null when that load fails too.
     */
    suspend fun cart(): Cart? {
        return cartLiveData.value?.data ?: loadCart().data
    }


    /**
     * Builds the add/update body; the cart id is sent only when no LANVOTIA token exists, and
     * otherwise it is null.
     */
    suspend fun createAddProductToCartRequestObject(
        operation: Operation,
        cart: Cart,
        product: ProductCC?,
        promotions: List<Promotion>?,
        relatedProducts: List<RelatedProduct>?
    ): AddProductToCartRequest{
        // Stays null when promotions is null or empty, so the request then carries no promotion
        // block.
        var chosenPromotion1: MutableList<ChosenPromotion>? = null
        val cityId = cityDataStore.fetchUserCity()


        // Promotions whose isRequired is null or false count as additional. Example: [A required,
        // B required, C, D] gives ChosenPromotion(A, [ruleA]), ChosenPromotion(B, [ruleB]) and
        // ChosenPromotion(C, [ruleC, ruleD]).
        if (!promotions.isNullOrEmpty()) {
            val (requiredPromotions, additionalPromotions) = promotions.partition { it.isRequired == true }
            chosenPromotion1 = mutableListOf()
            if (requiredPromotions.isNotEmpty()) {
                val rules = requiredPromotions.map { promotion ->
                    toRule(promotion)
                }

                // The index pairs each rule with its promotion, which works because map keeps the
                // order of requiredPromotions. A null promotion id is sent as "".
                rules.forEachIndexed { index, rule ->
                    chosenPromotion1.add(
                        ChosenPromotion(
                            id = requiredPromotions[index].id ?: "",
                            rules = listOf(rule)
                        )
                    )
                }
            }

            // Debug logging of every chosen sku only; it changes nothing.
            chosenPromotion1.forEach {
                it.rules?.forEach {
                    it.chosenProducts?.forEach {
                        Timber.d("chosenPromotions 2 ${it.sku}")
                    }
                }
            }

            // All additional promotions are folded into one entry that takes the id of the first
            // of them, unlike required ones, which get one entry each.
            if (additionalPromotions.isNotEmpty()) {
                val rules = additionalPromotions.map { toRule(it) }
                chosenPromotion1.add(ChosenPromotion(additionalPromotions.firstOrNull()?.id.orEmpty(), rules))
            }
            if (chosenPromotion1.isEmpty()) {
                chosenPromotion1 = null
            }


        }


        // Every operation except OTHER sends the product wrapped with its chosen promotions and
        // related products. OTHER sends product and relatedProducts as flat fields, and
        // chosenPromotion1 is not used. A null product gives a null productWithRelatedEntities.
        return if (operation !=  Operation.OTHER) {
            AddProductToCartRequest(
                cityId = cityId,
                id = if (superAppManager.getAccessToken(SuperAppClient.LANVOTIA).isEmpty()) cart.id else null,
                productWithRelatedEntities = product?.let { ProductWithRelatedEntities(it, promotions = chosenPromotion1, related_products = relatedProducts) }
            )
        } else {
            return AddProductToCartRequest(
                cityId = cityId,
                id = if (superAppManager.getAccessToken(SuperAppClient.LANVOTIA).isEmpty()) cart.id else null,
                product = product,
                relatedProducts = relatedProducts
            )
        }

    }

    /**
     * Builds a single entry holding one rule per promotion, with the id of the first promotion. A
     * null list gives id "" and null rules; an empty list gives id "" and an empty rule list.
     */
    fun buildChosenPromotion(promotions: List<Promotion>?): ChosenPromotion {
        val rules = if (promotions != null) {
            buildList<Rule>(promotions.size) {
                promotions.forEach {
                    add(
                        Rule(
                            id = it.ruleId.orEmpty(),
                            chosenProducts = it.result?.products?.map { chosenProduct ->
                                ChosenProduct(
                                    sku = chosenProduct.sku.orEmpty(),
                                    type = chosenProduct.type.orEmpty()
                                )
                            }
                        )
                    )
                }
            }
        } else null

        return ChosenPromotion(
            id = promotions?.firstOrNull()?.id.orEmpty(),
            rules = rules
        )
    }

    /**
     * PUT variant of the promotions route. Guest callers pass the empty LANVOTIA token along with
     * a cart id in the request.
     */
    internal suspend fun updateCartPromotionInNamedCartRequest(request: AddCartPromotionToCartRequest): ApiResponse? {
        return api.request("put /api/v2/carts/promotions", accessToken = superAppManager.getAccessToken(SuperAppClient.LANVOTIA), body = request)

    }

    /**
     * POST variant of the same promotions route, used when the cart has no customPromotion yet.
     */
    internal suspend fun addCartPromotionToNamedCartRequest(request: AddCartPromotionToCartRequest): ApiResponse? {
        return api.request("/api/v2/carts/promotions", accessToken = superAppManager.getAccessToken(SuperAppClient.LANVOTIA), body = request)
    }

    /**
     * Posts the promotions, or PUTs them when the first cart item that has specialOfferDetails
     * already has a customPromotion; it reloads the cart either way and returns whether the
     * request completed with a successful response.
     */
    suspend fun addCartPromotionToCart(promotions: List<Promotion>): Boolean {
        // Runs on Main. runCatching turns any thrown error, including a failed cart() load or an
        // empty promotions list, into false after a reload.
        return withContext(Dispatchers.Main) {
            runCatching {
                val accessToken = superAppManager.getAccessToken(SuperAppClient.LANVOTIA)

                // Read, but the value is not used afterwards.
                val accessTokenExpiresIn = cartManager.getAccessTokenExpiresIn()

                // This branch choice reads the same LANVOTIA token that the request itself uses;
                // an empty token sends the held cart id.
                if (accessToken.isEmpty()) {
                    Timber.d("accessToken.isEmpty()")

                    // May trigger a network load if no cart is cached. Only the first item with
                    // specialOfferDetails decides between PUT and POST.
                    val cartItems = cart()?.cartProducts
                    val specialOfferProductCartItem = cartItems?.firstOrNull { it.specialOfferDetails != null }

                    when {
                        specialOfferProductCartItem?.specialOfferDetails?.customPromotion != null -> {
                            updateCartPromotionInNamedCartRequest(
                                AddCartPromotionToCartRequest(
                                    cityId= cityDataStore.fetchUserCity(),
                                    id = cartIdHolder.getCartId(),
                                    promotion = promotions
                                        .groupBy { it.id }
                                        .firstNotNullOf { (promotionName, list) ->
                                            ChosenPromotion(
                                                id = promotionName.orEmpty(),
                                                rules = list.map { promotion ->
                                                    toRule(promotion)
                                                }
                                            )
                                        }
                                )
                            )
                        }

                        else -> {
                            addCartPromotionToNamedCartRequest(
                                AddCartPromotionToCartRequest(
                                    cityId= cityDataStore.fetchUserCity(),
                                    id = cartIdHolder.getCartId(),
                                    promotion = promotions
                                        .groupBy { it.id }
                                        .firstNotNullOf { (promotionName, list) ->
                                            ChosenPromotion(
                                                id = promotionName.orEmpty(),
                                                rules = list.map { promotion ->
                                                    toRule(promotion)
                                                }
                                            )
                                        }
                                )
                            )
                        }
                    }
                } else {
                    // With a LANVOTIA token the cart id is omitted (id = null).
                    Timber.d("accessToken.isEmpty() else")

                    // Same choice as the guest branch: a customPromotion on the first
                    // special-offer item means PUT.
                    val cartItems = cart()?.cartProducts
                    val specialOfferProductCartItem =
                        cartItems?.firstOrNull { it.specialOfferDetails != null }
                    // true selects the PUT route.
                    val bbb =
                        specialOfferProductCartItem?.specialOfferDetails?.customPromotion != null

                    when {
                        bbb -> {
                            updateCartPromotionInNamedCartRequest(
                                AddCartPromotionToCartRequest(
                                    cityId= cityDataStore.fetchUserCity(),
                                    id = null,
                                    promotion = promotions
                                        .groupBy { it.id }
                                        .firstNotNullOf { (promotionName, list) ->
                                            ChosenPromotion(
                                                id = promotionName.orEmpty(),
                                                rules = list.map { promotion ->
                                                    toRule(promotion)
                                                }
                                            )
                                        }
                                )
                            )
                        }

                        else -> {
                            addCartPromotionToNamedCartRequest(
                                AddCartPromotionToCartRequest(
                                    cityId= cityDataStore.fetchUserCity(),
                                    id = null,
                                    promotion = promotions
                                        .groupBy { it.id }
                                        .firstNotNullOf { (promotionName, list) ->
                                            ChosenPromotion(
                                                id = promotionName.orEmpty(),
                                                rules = list.map { promotion ->
                                                    toRule(promotion)
                                                }
                                            )
                                        }
                                )
                            )
                        }
                    }

                }

            }.fold(
                onSuccess = {
                    loadCart()
                    it?.isSuccessful == true
                },
                onFailure = {
                    loadCart()
                    false
                }
            )
        }
    }

    /**
     * Mirrors addCartPromotionToCart, except that with a token and no existing customPromotion it
     * posts only the required promotions. Its result also counts "nothing sent" as success.
     */
    suspend fun updateCartPromotion(promotions: List<Promotion>): Boolean {
        return withContext(Dispatchers.Main) {
            runCatching {
                val accessToken = superAppManager.getAccessToken(SuperAppClient.LANVOTIA)

                // Read, but not used further.
                val accessTokenExpiresIn = cartManager.getAccessTokenExpiresIn()

                if (accessToken.isEmpty()) {
                    Timber.d("accessToken.isEmpty()")

                    val cartItems = cart()?.cartProducts
                    val specialOfferProductCartItem = cartItems?.firstOrNull { it.specialOfferDetails != null }

                    when {
                        specialOfferProductCartItem?.specialOfferDetails?.customPromotion != null -> {
                            // Guest path with a customPromotion: PUT with the held cart id,
                            // keeping only the first id group of promotions.
                            updateCartPromotionInNamedCartRequest(
                                AddCartPromotionToCartRequest(
                                    id = cartIdHolder.getCartId(),
                                    cityId = cityDataStore.fetchUserCity(),
                                    promotion = promotions
                                        .groupBy { it.id }
                                        .firstNotNullOf { (promotionName, list) ->
                                            ChosenPromotion(
                                                id = promotionName.orEmpty(),
                                                rules = list.map { promotion ->
                                                    toRule(promotion)
                                                }
                                            )
                                        }
                                )
                            )
                        }

                        else -> {
                            // Guest path without a customPromotion: POST, and unlike the signed-in
                            // path it does not filter out non-required promotions.
                            addCartPromotionToNamedCartRequest(
                                AddCartPromotionToCartRequest(
                                    cityId= cityDataStore.fetchUserCity(),
                                    id = cartIdHolder.getCartId(),
                                    promotion = promotions
                                        .groupBy { it.id }
                                        .firstNotNullOf { (promotionName, list) ->
                                            ChosenPromotion(
                                                id = promotionName.orEmpty(),
                                                rules = list.map { promotion ->
                                                    toRule(promotion)
                                                }
                                            )
                                        }
                                )
                            )
                        }
                    }
                } else {
                    // The signed-in branches send id = null.
                    Timber.d("accessToken.isEmpty() else")

                    val cartItems = cart()?.cartProducts
                    val specialOfferProductCartItem =
                        cartItems?.firstOrNull { it.specialOfferDetails != null }
                    val bbb =
                        specialOfferProductCartItem?.specialOfferDetails?.customPromotion != null

                    when {
                        bbb -> {
                            // Here every promotion is grouped, required or not; only the POST
                            // branch below filters.
                            updateCartPromotionInNamedCartRequest(
                                AddCartPromotionToCartRequest(
                                    id = null,
                                    cityId = cityDataStore.fetchUserCity(),
                                    promotion = promotions
                                        .groupBy { it.id }
                                        .firstNotNullOf { (promotionName, list) ->
                                            ChosenPromotion(
                                                id = promotionName.orEmpty(),
                                                rules = list.map { promotion ->
                                                    toRule(promotion)
                                                }
                                            )
                                        }
                                )
                            )
                        }

                        else -> {
                            // Shadows the parameter, so the grouping below sees only promotions
                            // whose isRequired is true.
                            val promotions = promotions.filter {
                                it.isRequired == true
                            }
                            // With no required promotions no request is made. The branch then
                            // yields Unit, which the fold counts as success, so the call returns
                            // true after a reload.
                            if (promotions.isNotEmpty()) {
                                addCartPromotionToNamedCartRequest(
                                    AddCartPromotionToCartRequest(
                                        cityId = cityDataStore.fetchUserCity(),
                                        id = null,
                                        promotion = promotions
                                            .groupBy { it.id }
                                            .firstNotNullOf { (promotionName, list) ->
                                                ChosenPromotion(
                                                    id = promotionName.orEmpty(),
                                                    rules = list.map { promotion ->
                                                        toRule(promotion)
                                                    }
                                                )
                                            }
                                    )
                                )
                            }
                        }
                    }

                }

            }.fold(
                onSuccess = {
                    loadCart()
                    it == Unit || (it as? ApiResponse)?.isSuccessful == true
                },
                onFailure = {
                    loadCart()
                    false
                }
            )
        }
    }

    /**
     * Null-tolerant mapping: a missing ruleId becomes "", a missing result or products list gives
     * null chosenProducts, and a null product inside the list gives an empty sku and type.
     */
    private fun toRule(promotion: Promotion): Rule {
        return Rule(
            id = promotion.ruleId.orEmpty(),
            chosenProducts = promotion.result?.products?.map { chosenProduct ->
                ChosenProduct(
                    sku = chosenProduct?.sku.orEmpty(),
                    type = chosenProduct?.type.orEmpty()
                )
            }
        )
    }

    /**
     * withDeviceId is accepted but not read. The cart id is attached only when there is no
     * LANVOTIA token, so guests fetch by id and users fetch by token.
     */
    suspend fun loadCart(withDeviceId: Boolean = false): Resource<Cart> = withContext(Dispatchers.IO) {
        // Runs on IO. The token is used as is for the request, and an empty token marks the guest
        // mode.
        val accessToken = superAppManager.getAccessToken(SuperAppClient.LANVOTIA)
        Timber.d("Получение access token");
        Timber.d("access token result: ${accessToken.isNotEmpty()}");
        var cartId: String? = null
        var userCityId: String? = null
        // The city comes from cityDataStore on every load and is sent as cityId.
        cityDataStore.fetchUserCity().let {
            userCityId = it
        }

        superAppManager.getAccessToken(SuperAppClient.LANVOTIA).let {
            if(it.isEmpty()){
                // A guest with no held cart id sends cartId = null.
                cartIdHolder.getCartId()?.let {
                    cartId = it
                }
            }
        }

        Timber.d("Запрос на получение корзины");
        val cartResponse = api.getCartV2(
            cartId = cartId,
            accessToken = accessToken,
            cityId = userCityId
        )

        Timber.d("Корзина загружена")

        // On failure the ERROR is only returned; cartLiveData keeps its old value.
        if (!cartResponse.isSuccessful) {
            Timber.e("Корзина загружена не успешно")
            Resource(ERROR, null, cartResponse.message)
        } else {
            Timber.d("Корзина загружена успешно")
            // Converts the response body into a Cart before any shared state is touched.
            val cartItems = cartResponse.map(Cart::class.java)
            // CartManager's cart token is reset on every successful load, before it is saved
            // again below.
            cartManager.saveAccessToken("")
            cartManager.saveAccessTokenExpiresIn("")
            // postValue hands the value to the main thread later, so cartLiveData.value may still
            // show the old cart right after this function returns, while the returned Resource
            // already holds the new one.
            cartLiveData.postValue(Resource(SUCCESS, cartItems, null))

            // The token is saved only when the server marks neither a new cart nor a new token;
            // otherwise its token stays empty. The save runs in a detached scope and may
            // finish after this function returns.
            if (cartItems.isNewCart != true && cartItems.isNewToken != true) {
                // A fresh CoroutineScope is used, so nothing here cancels this save.
                CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                    Timber.e("Добавление токена в CartManager")
                    cartManager.saveAccessToken(cartItems.accessToken.orEmpty())
                    Timber.e("Добавление времени истечения токен в CartManager")
                    cartManager.saveAccessTokenExpiresIn(cartItems.accessTokenExpired.orEmpty())
                }
            }

            Resource(SUCCESS, cartItems, null)
        }
    }

    /**
     * force replaces the value at once with an empty successful Cart, so observers clear their
     * view before the reload arrives. It uses setValue, so a forced call must come from the main
     * thread. The returned Job lets callers wait for the load.
     */
    fun refresh(force: Boolean = false): Job {
        if (force) {
            cartLiveData.value =
                Resource(SUCCESS, Cart(), null, null)
        }

        return GlobalScope.launch(Dispatchers.Main) {
            loadCart(withDeviceId = false)
        }
    }

    /**
     * Runs on Main. It needs a known cart first, because createAddProductToCartRequestObject reads
     * cart.id for guests.
     */
    suspend fun addOrUpdateV2(
        operation: Operation,
        product: ProductCC?,
        relatedProducts: List<RelatedProduct>?,
        promotions: List<Promotion>?
    ): Resource<Cart> = withContext(Dispatchers.Main) {
        val cart = this@BasketRepository.cart()
        cart?.let {
            val addProductToCartRequest = createAddProductToCartRequestObject(
                operation = operation,
                cart = it,
                product = product,
                promotions = promotions,
                relatedProducts = relatedProducts
            )

            // With a token the request goes through addToNamedCartRequest. Without one the route
            // keeps the {id} placeholder and sends no token; the cart id travels in the request
            // body.
            val response = if (superAppManager.getAccessToken(SuperAppClient.LANVOTIA).isNotEmpty()) {
                addToNamedCartRequest(
                    operation = operation,
                    addProductToCartRequest = addProductToCartRequest
                )
            } else {
                when (operation) {
                    // Same ADD rule as the signed-in path: ADD posts, and INC, DEC, OTHER and
                    // CREATE all use the put route.
                    Operation.ADD -> api.request(
                        "cart/api/v2/carts/{id}/products",
                        body = addProductToCartRequest
                    )
                    else -> api.request(
                        "put cart/api/v2/carts/{id}/products",
                        body = addProductToCartRequest
                    )
                }
            }

            // A null response and a response that is not successful are handled the same way.
            if (response == null || !response.isSuccessful) {
                var errMessage: String? = null
                // The 409 message applies only when no product was given. In that case the user
                // sees the cart_remove_some string and a background reload starts, while the error
                // is still returned.
                if (product == null) {
                    if (response != null && response.code == 409) {
                        errMessage = appContext.getString(R.string.cart_remove_some)
                        refresh()
                    }
                }
                // Otherwise the server's message is used, or null when there was no response.
                errMessage = errMessage ?: response?.message

                // Keeps the previous cart as data, so UI built on cartFlow still has the old
                // contents while it shows the error.
                val errorResource = Resource(ERROR, cartLiveData.value?.data, errMessage, TechnoApiException(response))
                cartLiveData.value = errorResource
                errorResource
            } else {
                // On success the result of a fresh load is returned, not the body of the update
                // response.
                loadCart()
            }
        } ?: Resource(ERROR, null, "Что-то пошло не так...", null)
    }

    /**
     * Works on the cached cart only and loads nothing first. With no cache the list is empty, and
     * items without an itemId are skipped.
     */
    suspend fun clearActiveProducts(): ApiResult<UpdateCartResponse> {
        val activeProductIdList = cartLiveData.value?.data?.cartProducts
            ?.filter { it.isActive == true }
            ?.mapNotNull { it.itemId }
            ?: emptyList()

        // CartRepository performs the actual deletion. Its result is returned to the caller
        // unchanged.
        val updatedCartResult = cartRepository.deleteProduct(activeProductIdList)
        if (updatedCartResult is ApiResult.Success) {
            // The reload comes before cartManager.clear(), so CartManager is cleared only after
            // this load has finished.
            loadCart()
            cartManager.clear()
        }

        if (updatedCartResult is ApiResult.Failure) {
            // On failure refresh() launches one load in the background, and loadCart() waits for a
            // second one.
            refresh()
            loadCart()
        }
        return updatedCartResult
    }

    /**
     * Runs on Main so that setting cartLiveData below is allowed.
     */
    suspend fun delete(id: String): Resource<Cart> = withContext(Dispatchers.Main) {
        val accessToken = superAppManager.getAccessToken(SuperAppClient.LANVOTIA)
        var deleteV2Response: ApiResponse? = null
        // Signed in: the item id and city go with the token. Guest: the held cart id is added in
        // front and no token is sent.
        if (superAppManager.getAccessToken(SuperAppClient.LANVOTIA).isNotEmpty()) {
            val city = cityDataStore.fetchUserCity()
            deleteV2Response = api.request("delete byid cart/api/v1/carts/products", accessToken, listOf(id, city))
        } else {
            val cartId = cartIdHolder.getCartId()
            val city = cityDataStore.fetchUserCity()
            deleteV2Response = api.request("delete cart/api/v1/carts/products", body = listOf(cartId, id, city))
        }

        // On failure the shared value keeps its previous cart, but the returned Resource has null
        // data.
        if (deleteV2Response == null || !deleteV2Response.isSuccessful) {
            cartLiveData.value = Resource(ERROR, cartLiveData.value?.data, deleteV2Response?.message, null)
            Resource(ERROR, null, deleteV2Response?.message, null)
        } else {
            loadCart()
        }
    }


    /**
     * Runs on IO. It is triggered by the init collector whenever the token changes to a non-blank
     * value, and it can also be called directly.
     */
    suspend fun mergeGuestToProfile(): Resource<Cart> = withContext(Dispatchers.IO) {
        Timber.d("mergeGuestToProfile")
        val accessToken = superAppManager.getAccessToken(SuperAppClient.LANVOTIA)
        // Can be null if no guest cart was ever created. It is still sent along with the city.
        val guestCartId = cartIdHolder.getCartId()
        val city = cityDataStore.fetchUserCity()
        val mergeResponse: ApiResponse? =
            api.request(
                "/api/v2/carts/merge/{id}",
                accessToken,
                listOf(guestCartId, city)
            )

        // Emitted before the response is checked, so subscribers hear of every merge attempt,
        // failed or not. It suspends until they have received it.
        cartUpdates.emit(Unit)

        if (mergeResponse == null || !mergeResponse.isSuccessful) {
            Resource(ERROR, null, mergeResponse?.message, null)
        } else {
            // On success the merged cart is loaded with the token, so the guest id is no longer
            // used.
            loadCart()
        }
    }

    /** The cart moved to the user's city where it is in another. */
    suspend fun checkCity(cart: Cart) = CityCheckAction(cart, this).run()

    companion object {
        // ADD chooses POST routes and OTHER changes the request body's shape. INC, DEC and CREATE
        // are handled like any other non-ADD, non-OTHER value in this file.
        enum class Operation {
            INC, DEC, ADD, OTHER, CREATE
        }
    }

}
