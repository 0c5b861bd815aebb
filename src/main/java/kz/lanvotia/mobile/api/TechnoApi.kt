/*
 * Maps string endpoint keys to calls on a Retrofit-built MobileApi service and wraps each outcome
 * in an ApiResponse. Construction builds the service once from a Moshi instance, the given
 * authenticator, three interceptors and the supplied base URL. The four-argument makeRequest
 * chooses a path from the credentials. With neither a token nor a user id, it hands off to the
 * two-argument overload. With only a user id, it serves just the push key, and with a token it
 * dispatches on its full key list. Most branches run on Dispatchers.IO, directly or through
 * handleApiRequest, unknown keys give null, and thrown errors become an ApiResponse with code -1;
 * the BasketApi overrides at the end funnel into these two methods.
 */
package kz.lanvotia.mobile.api

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kz.lanvotia.api.AuthInterceptor
import kz.lanvotia.auth.data.api.HeadersInterceptor
import kz.lanvotia.auth.domain.usecases.GetHeadersUseCase
import kz.lanvotia.domain.models.GetPromotionsRequest
import kz.lanvotia.domain.models.GetPromotionsResponse
import kz.lanvotia.domain.models.preorder.PreOrderRequest
import kz.lanvotia.mobile.model.bonus.Bonus
import kz.lanvotia.mobile.model.bonus.BonusResponse
import kz.lanvotia.superapp.domain.SuperAppClient
import network.Authenticator
import okhttp3.logging.HttpLoggingInterceptor
import remote.ApiResponse
import app.network.api.BasketApi
import app.network.api.MobileApi
import remote.createRetrofitBuilder
import superapp.SuperAppManager
import timber.log.Timber

/**
 * Of the constructor inputs, authenticator, authInterceptor, getHeadersUseCase and apiBaseUrl are
 * used during construction, while superAppManager is kept as a field for the preorder branch.
 */
class TechnoApi(
    appContext: Context,
    authenticator: Authenticator,
    authInterceptor: AuthInterceptor,
    getHeadersUseCase: GetHeadersUseCase,
    apiBaseUrl: String,
    private val superAppManager: SuperAppManager
) : BasketApi {

    /**
     * Although lazy, this is first read inside init when the service is built, so in practice it
     * is created during construction; KotlinJsonAdapterFactory adds reflection-based adapters for
     * Kotlin classes.
     */
    private val moshi: Moshi by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }
    /**
     * Assigned exactly once in init and public, so other classes can call MobileApi directly.
     */
    val service: MobileApi
    /**
     * Created with the library's default level, which logs nothing unless its level is raised.
     */
    private val extraInterceptor = HttpLoggingInterceptor()
    /**
     * Supplies request headers taken from getHeadersUseCase.
     */
    private val headersInterceptor = HeadersInterceptor(getHeadersUseCase)

    /**
     * Kotlin runs property initialisers and init blocks in textual order, so both interceptors
     * above already exist here; moving this block above them would put nulls into the interceptor
     * list.
     */
    init {
        service =
                createRetrofitBuilder(
                                moshi,
                                authenticator,
                                listOf(
                                    authInterceptor, extraInterceptor, headersInterceptor
                                )
                            )
                        .run {
                            // Retrofit requires a base URL before build() and rejects one whose
                            // path does not end in a slash.
                            baseUrl(apiBaseUrl)
                            build()
                        }
                        .create(MobileApi::class.java)
    }

    /**
     * Helper function to handle any API request
     */
    private suspend fun handleApiRequest(
        endpoint: String,
        request: suspend () -> Any?
    ): ApiResponse {
        // Moves the request onto Dispatchers.IO and reads its answer there.
        return withContext(Dispatchers.IO) { handleApiResponse(endpoint, request) }
    }

    /**
     * Keys are not bare paths: some carry a verb prefix such as "put " or "delete " so that one
     * path can map to several calls. Unknown keys return null, and any Throwable escaping a branch
     * yields the shared api with code -1.
     */
    override suspend fun makeRequest(
        endpoint: String,
        userId: String,
        token: String,
        body: Any?
    ): ApiResponse? {
        // Result object for branches that fill it in place, and also the object returned after the
        // catch block.
        val api = ApiResponse()
        try {
            // Requests without credentials go to the overload that needs neither user nor token
            if (token.isEmpty() && userId.isEmpty()) {
                return makeRequest(endpoint, body)
            } else if (token.isEmpty()) {
                // A separate ApiResponse handed to makeRequest25; if that call throws, the catch
                // block fills the outer api instead.
                val api = ApiResponse()
                // With a user id but no token, only the push key is served, and every other key
                // returns null here instead of reaching the token list below.
                return when (endpoint) {
                    "notificator/api/v1/push" -> {
                        withContext(Dispatchers.IO) {
                            makeRequest25(
                                userId,
                                body,
                                endpoint,
                                api
                            )
                        }
                    }

                    else -> null
                }
            }

            // Reached only with a non-empty token. Example: request("put
            // cart/api/v2/carts/products", "abc", body) arrives with userId "" and token "abc", so
            // both empty checks fail and this when picks addProductToCartAndStore.
            when (endpoint) {
                "get cart/api/v2/carts" -> return withContext(Dispatchers.IO) {
                    // body!! throws NullPointerException for a null body, which the outer catch
                    // turns into a code -1 response; getCartV2 passes cityId.orEmpty() so its body
                    // is never null.
                    requestCarts(
                        token,
                        endpoint,
                        body!!,
                        api
                    )
                }

                "cart/api/v2/carts/products" -> return withContext(Dispatchers.IO) {
                    makeRequest3(
                        body,
                        token,
                        endpoint,
                        api
                    )
                }

                "put cart/api/v2/carts/products" -> return withContext(Dispatchers.IO) {
                    addProductToCartAndStore(
                        token,
                        body,
                        api,
                        endpoint
                    )
                }

                "delete byid cart/api/v1/carts/products" -> return withContext(Dispatchers.IO) {
                    removeProductFromCartAndStore(
                        token,
                        body,
                        api,
                        endpoint
                    )
                }

                "api/v1/loan-conditions" -> return handleApiRequest(endpoint) {
                    getLoanConditions(
                        userId,
                        token,
                        body
                    )
                }

                "post api/v1/applications" -> return handleApiRequest(
                    endpoint
                ) { createApplication(userId, token, body) }

                "delete api/v1/applications" -> return handleApiRequest(
                    endpoint
                ) { deleteByUrl(userId, token) }

                "put api/v1/applications" -> return handleApiRequest(
                    endpoint
                ) { updateByUrl(userId, token) }

                "api/v1/applications/status" -> return handleApiRequest(
                    endpoint
                ) { requestPrettierIssuingRequestQuery(userId, token) }

                "api/v1/applications/documents" -> return handleApiRequest(
                    endpoint
                ) { requestDocuments(userId, token) }

                "api/v1/applications/active" -> return handleApiRequest(
                    endpoint
                ) { requestInstallmentApplicationResult(userId, token) }

                "api/v1/applications/{appId}" -> return handleApiRequest(
                    endpoint
                ) { requestUploadTechnoDocument(userId, token) }

                "api/v1/applications/documents/docType" -> return handleApiRequest(
                    endpoint
                ) { requestDocument(userId, token) }

                "api/v1/loans/current-plan-payment" -> return handleApiRequest(
                    endpoint
                ) { requestPaymentsScheduleVTB(userId, token) }

                    "loan-app/api/v1/applications/appId/issue" -> return handleApiRequest(
                        endpoint
                    ) { requestCreateIssuingRequestVTB(userId, token, body!!) }

                "api/v1/paygate-bonus-service/bonus-service/get-bonuses" -> {
                    // This branch builds its response inline rather than through a helper.
                    return withContext(Dispatchers.IO) {
                        try {
                            // Adds the Bearer scheme prefix for the service call; the local name
                            // hides the raw parameter inside this block only.
                            val token = "Bearer " + token

                            // await suspends until the reply arrives; a non-2xx status comes back
                            // as a Response, not as an exception.
                            val response =
                                service.activateBonus(userId, token).await()
                            api.success = response.isSuccessful
                            api.code = response.code()
                            if (response.isSuccessful) {
                                val bonus: Bonus? = response.body()
                                // The possibly null body is always wrapped, so a 2xx reply with no
                                // body still yields a BonusResponse holding a null bonus.
                                api.data =
                                    BonusResponse(
                                        bonus =
                                            bonus
                                    )
                            } else {
                                // The HTTP code alone drives the localized error here; no message
                                // is passed.
                                api.setError(
                                    ApiError.localizeError(
                                        code =
                                            response.code(),
                                        path = endpoint,
                                        message = null
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // Exceptions thrown inside this block stop here, with code -1 and the
                            // message or "" when it is null, so the outer catch never sees them.
                            api.setError(
                                ApiError.localizeError(
                                    code = -1,
                                    path =
                                        endpoint,
                                    message =
                                        e.message ?: ""
                                )
                            )
                            Timber.d(" _status.value: exceptionText " + e.message)
                            e.printStackTrace()
                        }
                        // The filled api becomes the value of withContext and therefore of
                        // makeRequest.
                        api
                    }
                }

                "api/v1/paygate-order-service/payment-order/start-payment-process" -> return handleApiRequest(
                    endpoint
                ) { requestSubmitByUrl(userId, body!!, token) }

                "status oms/api/v3/orders" -> return handleApiRequest(endpoint) {
                    requestOrderDetails(
                        token,
                        body!!
                    )
                }

                "oms/api/v3/orders" -> return withContext(Dispatchers.IO) {
                    makeRequest20(
                        body,
                        token,
                        endpoint,
                        api
                    )
                }

                "/api/v2/carts/merge/{id}" -> return withContext(Dispatchers.IO) {
                    makeRequest21(
                        body,
                        token,
                        endpoint,
                        api
                    )
                }

                "feedback/api/v1/appRatings" -> return handleApiRequest(
                    endpoint
                ) { makeRequest22(body, token) }

                "feedback/api/v1/appRatings/statuses" -> return handleApiRequest(endpoint) {
                    // The service call is made directly in the lambda, with the Bearer prefix
                    // added inline.
                    service.getAppRatingStatus("Bearer " + token)
                }

                else -> return null
            }
        } catch (e: Throwable) {
            // Catching Throwable rather than Exception means Errors and the NullPointerException
            // from a body!! also end here; the log line records both user id and endpoint.
            Timber.e(e, "api: " + userId + " " + endpoint)
            api.success = false
            api.setError(
                ApiError.localizeError(
                    code = -1,
                    path = endpoint,
                    message = e.message
                )
            )
        }
        // Reached only through the catch block, since every path through the try returns.
        return api
    }

    /**
     * Serves keys that need no user id or caller token; how body is read depends on the key, and
     * the preorder key gets its token from superAppManager.
     */
    suspend fun makeRequest(endpoint: String, body: Any?): ApiResponse? {
        val api = ApiResponse()
        try {
            return when (endpoint) {
                "pms/api/v1/promotions" -> {
                    try {
                        // A body of another type throws ClassCastException, which the catch below
                        // turns into code -1; this branch does not switch dispatcher and runs in
                        // the caller's context.
                        val request = body as GetPromotionsRequest
                        val response =
                            service.getPromotions(
                                cityId = request.cityId.orEmpty(),
                                mainEntityType = request.mainEntityType.orEmpty(),
                                isRequired = request.isRequired,
                                productsSum = request.productsSum,
                                productsAmount = request.productsAmount,
                                sku = request.sku,
                                brand = request.brand,
                                categories = request.categories,
                                isPreorder = request.isPreorder
                            ).await()
                        // Read before the success check; Retrofit returns null from body() for
                        // non-2xx replies, so data is set only on success.
                        val promotions: GetPromotionsResponse? = response.body()
                        api.success = response.isSuccessful
                        api.code = response.code()
                        if (response.isSuccessful) {
                            api.data = promotions
                        } else {
                            api.setError(
                                ApiError.localizeError(
                                    code =
                                        response.code(),
                                    path = endpoint,
                                    message = null
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // Unlike the four-argument method, an empty string stands in for a null
                        // exception message here.
                        Timber.d(" _status.value: exceptionText " + e.message)
                        api.setError(
                            ApiError.localizeError(
                                code = -1,
                                path =
                                    endpoint,
                                message =
                                    e.message ?: ""
                            )
                        )
                        e.printStackTrace()
                    }
                    api
                }

                "config-discovery/api/v1/configs" -> {
                    withContext(Dispatchers.IO) {
                        makeRequest27(
                            endpoint,
                            api
                        )
                    }
                }

                "config-discovery/api/v1/promotions" -> withContext(Dispatchers.IO) {
                    makeRequest28(
                        body,
                        endpoint,
                        api
                    )
                }

                "api/v2/preorder/orders" -> {
                    handleApiRequest(endpoint) {
                        // The key is fetched from superAppManager for the LANVOTIA client on each
                        // call rather than taken from a parameter.
                        val token = "Bearer " + superAppManager.getSuperAppKey(SuperAppClient.LANVOTIA)
                        // A body that is not a PreOrderRequest throws ClassCastException from this
                        // cast.
                        service.createPreorder(
                            token,
                            body as PreOrderRequest
                        )
                    }
                }

                "katalog/api/v1/menu/last-update" -> withContext(Dispatchers.IO) {
                    makeRequest30(
                        api,
                        endpoint
                    )
                }

                "cart/api/v2/carts/{id}" -> withContext(Dispatchers.IO) { makeRequest31(body, api, endpoint) }

                "cart/api/v2/carts/{id}/products" -> withContext(Dispatchers.IO) {
                    // These cart helpers all receive the same body, api and endpoint, and fill api
                    // themselves.
                    makeRequest32(
                        body,
                        api,
                        endpoint
                    )
                }

                "put cart/api/v2/carts/{id}/products" -> withContext(Dispatchers.IO) {
                    makeRequest33(
                        body,
                        api,
                        endpoint
                    )
                }

                "delete cart/api/v1/carts/products" -> withContext(Dispatchers.IO) {
                    makeRequest34(
                        body,
                        api,
                        endpoint
                    )
                }

                "new cart/api/v2/carts" -> withContext(Dispatchers.IO) {
                    // The only key here whose helper receives no body.
                    createCartAndStore(
                        api,
                        endpoint
                    )
                }

                else -> null
            }
        } catch (e: Throwable) {
            // Same conversion as the four-argument method: any Throwable becomes code -1 with the
            // raw message.
            Timber.e(e, "api" + endpoint)
            api.success = false
            api.setError(
                ApiError.localizeError(
                    code = -1,
                    path = endpoint,
                    message = e.message
                )
            )
        }
        // Reached only after the catch, since every branch of the try returns.
        return api
    }

    // BasketApi's calls in this class's terms: without a token they go to the overload that needs none.
    override suspend fun request(endpoint: String, accessToken: String?, body: Any?) = makeRequest(endpoint, "", accessToken.orEmpty(), body)

    /**
     * Without a cartId this goes through request with an empty user id: with a token it lands on
     * "get cart/api/v2/carts" with cityId or "" as body, and with an empty token the two-argument
     * overload does not list that key and returns null. With a cartId, the body is the list
     * [cartId, cityId]. A null result becomes an empty ApiResponse.
     */
    override suspend fun getCartV2(cartId: String?, accessToken: String, cityId: String?) =
        (if (cartId == null) request("get cart/api/v2/carts", accessToken, cityId.orEmpty()) else makeRequest("cart/api/v2/carts/{id}", listOf(cartId, cityId))) ?: ApiResponse()

    /**
     * Sends id as the body to the credential-free overload, so endpoint must be one of its keys;
     * any other key returns null.
     */
    override suspend fun fetchPromotion(endpoint: String, id: String) = makeRequest(endpoint, id)
}
