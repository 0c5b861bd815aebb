package app.network.api

import kz.lanvotia.mobile.model.checkout.elneDor.CreateApplicationRequest
import kz.lanvotia.mobile.model.checkout.elneDor.IssueLoanRequest
import api.PromoApi
import app.cart.api.CartApi
import calculator.AppRatingApi
import com.squareup.moshi.Moshi
import kz.lanvotia.cart.data.models.ProductInCartRequest
import kz.lanvotia.domain.models.AddPromotionToCartRequest
import kz.lanvotia.domain.models.UpdatePromotionToCartRequest
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.product.AddProductToCartRequest as CartAddRequest
import kz.lanvotia.mobile.model.cart.AddCartPromotionToCartRequest
import kz.lanvotia.mobile.model.cart.AddProductToCartRequest
import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities
import kz.lanvotia.mobile.model.rate.RateRequest
import kz.lanvotia.mobile.model.push.PushStatus
import result.ApiResult
import result.HostUtils
import kz.lanvotia.mobile.model.bonus.BonusResponse
import result.ErrorInfo
import retrofit2.Response
import java.io.IOException

/**
 * BasketApi on the cart service's API (CartApi): each request name goes to its CartApi call, the
 * bodies BasketRepository builds turned into CartApi's requests. A signed-in cart is the caller's
 * current cart (the token goes with every request), a guest's is reached by the cart id the body
 * carries. Any failure comes back as an unsuccessful ApiResponse with the code (-1 when nothing
 * was answered). The cart itself is handed on as BasketApi's Cart, read from the same answer.
 * The app's rating (feedback/api/v1/appRatings) goes to the feedback service (AppRatingApi), a
 * promotion by id to the config service (PromoApi); the loan service's active applications and an
 * order by its id through MobileApi (TechnoApi's keys for them).
 */
class BasketApiClient(
    private val api: CartApi,
    private val moshi: Moshi,
    private val ratingApi: AppRatingApi,
    private val promoApi: PromoApi,
    private val mobileApi: MobileApi,
) : BasketApi {

    override suspend fun request(endpoint: String, accessToken: String?, body: Any?): ApiResponse? = try {
        when (endpoint) {
        "cart/api/v2/carts/products" -> (body as AddProductToCartRequest).let {
            api.addProductToCart(it.cityId.orEmpty(), it.toAddRequest())
        }
        "put cart/api/v2/carts/products" -> (body as AddProductToCartRequest).let {
            api.updateCartProducts(it.cityId.orEmpty(), it.toUpdateRequest())
        }
        "cart/api/v2/carts/{id}/products" -> (body as AddProductToCartRequest).let {
            api.addProductsToCart(it.id.orEmpty(), it.cityId.orEmpty(), it.toAddRequest())
        }
        "put cart/api/v2/carts/{id}/products" -> (body as AddProductToCartRequest).let {
            api.updateCartProductsById(it.id.orEmpty(), it.cityId.orEmpty(), it.toUpdateRequest())
        }
        // body: item id, city
        "delete byid cart/api/v1/carts/products" -> (body as List<*>).let {
            api.removeCartProducts(listOf(it[0].toString()), it[1]?.toString().orEmpty())
        }
        // body: cart id, item id, city; without a held cart id, the caller's current cart
        "delete cart/api/v1/carts/products" -> (body as List<*>).let {
            if (it[0] == null) api.removeCartProducts(listOf(it[1].toString()), it[2]?.toString().orEmpty())
            else api.removeProductsFromCart(it[0].toString(), listOf(it[1].toString()), it[2]?.toString().orEmpty())
        }
        // body: guest cart id, city
        "/api/v2/carts/merge/{id}" -> (body as List<*>).let {
            api.mergeCart(it[0].toString(), it[1]?.toString().orEmpty())
        }
        "/api/v2/carts/promotions" -> (body as AddCartPromotionToCartRequest).let {
            api.addPromotionToCart(it.cityId.orEmpty(), AddPromotionToCartRequest(it.promotion?.id.orEmpty(), it.promotion.addRules()))
        }
        "put /api/v2/carts/promotions" -> (body as AddCartPromotionToCartRequest).let {
            api.updateCartPromotions(
                it.cityId.orEmpty(),
                UpdatePromotionToCartRequest(it.promotion?.id.orEmpty(), null, null, it.promotion.updateRules()),
            )
        }
        // body: stars, comment
        "feedback/api/v1/appRatings" -> (body as List<*>).let {
            ratingApi.submitAppRating(RateRequest(comment = it[1]?.toString(), stars = it[0] as Int?))
        }
        // the loan service: the signed-in user's installment applications not signed yet
        "api/v1/applications/active" ->
            mobileApi.getInstallmentApplicationResult("loan-app/api/v1/applications/active", "Bearer $accessToken").await().toResult()
        // the loan service: the installment terms for a sum (the body), and a new installment application
        "api/v1/loan-conditions" ->
            mobileApi.getLoanConditions("loan-app/api/v1/loan-conditions", "Bearer $accessToken", body as Int).await().toResult()
        "post api/v1/applications" ->
            mobileApi.createInstallmentApplication("loan-app/api/v1/applications", "Bearer $accessToken", body as CreateApplicationRequest).await().toResult()
        // an application's confirming and its status, at their full address (the body)
        "put api/v1/applications" -> mobileApi.updateByUrl(body as String, "Bearer $accessToken").await().toResult()
        "api/v1/applications/status" -> mobileApi.getOrderStatusByUrl(body as String, "Bearer $accessToken").await().toResult()
        // an application, its contract's documents and one of them by type, at their full address (the body), and the loan's issue (the address with the request)
        "api/v1/applications/{appId}" -> mobileApi.getElneDorApplication(body as String, "Bearer $accessToken").await().toResult()
        "api/v1/applications/documents" -> mobileApi.getApplicationDocuments(body as String, "Bearer $accessToken").await().toResult()
        "api/v1/applications/documents/docType" -> mobileApi.getApplicationDocument(body as String, "Bearer $accessToken").await().toResult()
        "loan-app/api/v1/applications/appId/issue" -> (body as Pair<*, *>).let {
            mobileApi.issueLoan(it.first as String, "Bearer $accessToken", it.second as IssueLoanRequest).await().toResult()
        }
        // the order service: an order by its id (the body), as its status and as the order
        "status oms/api/v3/orders" -> mobileApi.getOrderDetails("Bearer $accessToken", body as String).await().toResult()
        "oms/api/v3/orders" -> (body as? String)?.let { mobileApi.getOrderInfo("Bearer $accessToken", it).await().toResult() }
        // the bonus service: the user's bonuses at their full address (the body), as TechnoApi's BonusResponse
        "api/v1/paygate-bonus-service/bonus-service/get-bonuses" -> mobileApi.activateBonus(HostUtils.local(body as String), "Bearer $accessToken").await()
            .let { if (it.isSuccessful) ApiResult.Success(BonusResponse(it.body()), it.code()) else it.toResult() }
        "notificator/api/v1/push" -> (body as Pair<*, *>).let { mobileApi.updatePushStatus(HostUtils.local(it.first as String), it.second as PushStatus).await().toResult() }
        "api/v1/loans/current-plan-payment" -> mobileApi.getPaymentsScheduleVTB(body as String, "Bearer $accessToken").await().toResult()
        else -> null
    }?.toResponse()
    } catch (e: IOException) {
        ApiResponse().apply { code = -1; setErrorMessage(e.toString()) }
    }

    private fun Response<*>.toResult(): ApiResult<*> = if (isSuccessful) ApiResult.Success(body(), code())
    else ApiResult.Failure.HttpError(message(), ErrorInfo(code(), raw().request.url.toString(), errorBody()?.string()))

    /** Without a token or a cart id, the service answers the caller's current cart. */
    override suspend fun getCartV2(cartId: String?, accessToken: String, cityId: String?): ApiResponse {
        val result = if (accessToken.isNotEmpty() || cartId.isNullOrEmpty()) api.getCurrentCart(cityId.orEmpty())
        else api.getCartById(cartId, cityId.orEmpty())
        return result.toResponse().apply {
            body = body?.let { moshi.adapter(Cart::class.java).fromJsonValue(moshi.adapter(Any::class.java).toJsonValue(it)) }
        }
    }

    override suspend fun fetchPromotion(endpoint: String, id: String): ApiResponse? = promoApi.fetchPromo(id).toResponse()

    private fun ApiResult<*>.toResponse(): ApiResponse = ApiResponse().also { api ->
        when (this) {
            is ApiResult.Success -> {
                api.isSuccessful = true
                api.code = code ?: 200
                api.body = data
            }
            is ApiResult.Failure.HttpError -> {
                api.code = code
                api.errorBody = errorInfo.errorBody
                api.setErrorMessage(message.orEmpty())
            }
            is ApiResult.Failure.NetworkError -> {
                api.code = errorInfo.code
                api.errorBody = errorInfo.errorBody
                api.setErrorMessage(error?.toString().orEmpty())
            }
            is ApiResult.Failure.UnknownError -> {
                api.code = -1
                api.setErrorMessage(message.orEmpty())
            }
            else -> api.code = -1
        }
    }

    private fun AddProductToCartRequest.toAddRequest(): CartAddRequest {
        val entities = productWithRelatedEntities
        val product = entities?.product ?: product
        return CartAddRequest(
            product = CartAddRequest.ProductRequest(
                sku = product?.sku.orEmpty(),
                productId = product?.productId,
                type = product?.type ?: "product",
                tradein = product?.tradeIn == true,
            ),
            promotion = entities?.promotions?.map { promotion ->
                CartAddRequest.PromotionRequest(
                    promotion.id.orEmpty(),
                    promotion.rules.orEmpty().map { rule ->
                        CartAddRequest.PromotionRequest.Rule(
                            rule.chosenProducts.orEmpty().map {
                                CartAddRequest.PromotionRequest.Rule.ChosenProduct(it.isAvailable != false, it.sku, it.type)
                            },
                            rule.id,
                        )
                    },
                )
            },
            relatedProducts = (entities?.related_products ?: relatedProducts)?.map {
                CartAddRequest.ProductRequest(sku = it.sku, type = it.type)
            },
        )
    }

    private fun AddProductToCartRequest.toUpdateRequest(): ProductInCartRequest {
        val product: ProductCC? = productWithRelatedEntities?.product ?: product
        return ProductInCartRequest(
            product?.let {
                ProductInCartRequest.MainProductRequest(it.itemId, it.sku, it.isActive, it.quantity, it.tradeIn, it.tradeInInfo)
            },
            (productWithRelatedEntities?.related_products ?: relatedProducts)?.map {
                ProductInCartRequest.RelatedProductRequest(it.sku, it.type)
            },
        )
    }

    private fun ProductWithRelatedEntities.ChosenPromotion?.addRules() = this?.rules.orEmpty().map { rule ->
        AddPromotionToCartRequest.Rule(
            rule.chosenProducts.orEmpty().map { AddPromotionToCartRequest.Rule.ChosenProduct(it.sku, it.type) },
            rule.id,
        )
    }

    private fun ProductWithRelatedEntities.ChosenPromotion?.updateRules() = this?.rules.orEmpty().map { rule ->
        UpdatePromotionToCartRequest.Rule(
            rule.chosenProducts.orEmpty().map {
                UpdatePromotionToCartRequest.Rule.ChosenProduct(it.isAvailable != false, it.sku, it.type)
            },
            rule.id,
        )
    }
}
