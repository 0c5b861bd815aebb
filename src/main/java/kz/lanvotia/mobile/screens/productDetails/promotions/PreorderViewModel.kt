/*
 * Creates a preorder for one product and its chosen promotions, then loads the resulting checkout
 * data and publishes it as state. preparePreorder reads the city id and sends a PreOrderRequest
 * through the cart repository. On success, it passes the returned cart data to the preorder
 * content use case. Each error case is copied into a matching ApiResult. The result is converted
 * with toResult and written to the single state flow. Each call starts its own coroutine, so if
 * calls overlap, each one writes its result when it finishes.
 */
package kz.lanvotia.mobile.screens.productDetails.promotions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.city.CityDataStoreHolder
import app.device.DeviceInfoProvider
import cart.CartRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.ChosenProduct
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.domain.models.preorder.ChosenPromotion
import kz.lanvotia.domain.models.preorder.PreOrderRequest
import kz.lanvotia.domain.models.preorder.Rule
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.usecases.cart.preorder.GetPreOrderCartContentUseCase
import request.CartPromotions
import result.ApiResult
import result.Result2
import result.toResult
import java.util.UUID

class PreorderViewModel(
    private val cartRepository: CartRepository,
    private val getCityIdUseCase: CityDataStoreHolder,
    private val getPreOrderCartContentUseCase: GetPreOrderCartContentUseCase,
    private val deviceInfoUseCase: DeviceInfoProvider,
    private val sessionManager: SessionManager,
): ViewModel() {

    /**
     * Starts as Idle and is written only by preparePreorder.
     */
    private val mutableState = MutableStateFlow<Result2<CheckoutInfoEntity>>(Result2.Idle())
    val state = mutableState.asStateFlow()

    /**
     * Only the last promotion's id becomes the chosen promotion id, but every promotion adds one
     * rule. For example, promotions A and B give id B.id with rules built from A.ruleId and
     * B.ruleId.
     */
    fun preparePreorder(addToCartRequest: CartPromotions, promotions: ArrayList<Promotion>) {
        viewModelScope.launch {
            val cityId = getCityIdUseCase.dataStore.getCityId()
            // A fresh random UUID is sent as remoteCartId on every call, so repeated calls never
            // share a cart id.
            val useCasePrepareData = cartRepository.createPreOrder(
                PreOrderRequest(
                    cityId = cityId,
                    productCC = ProductCC(
                        productSku = addToCartRequest.product.sku,
                        productType = addToCartRequest.product.type
                    ),
                    chosenPromotion = if (promotions.isNotEmpty()) {
                        ChosenPromotion(
                            id = promotions.last().id ?: "",
                            rules = promotions.map {
                                // The rule's product list is null when the promotion has no
                                // product result. A missing sku, type or rule id becomes an empty
                                // string.
                                Rule(
                                    it.productResult?.products?.map { ChosenProduct(
                                        sku = it.productSku ?: "",
                                        type = it.productType ?: "") },
                                    id = it.ruleId ?: ""
                                )
                            }
                        )
                    } else {
                        // Without promotions, the request carries no chosen promotion at all.
                        null
                    },
                    remoteCartId = UUID.randomUUID().toString()
                )
            )
            // Non-success cases are rebuilt with the same fields, so every branch yields one
            // ApiResult value for toResult.
            val resultPreorder = when (useCasePrepareData) {
                is ApiResult.Success -> {
                    // The cart id returned by the server is kept only for a session with an empty
                    // access token. Otherwise cartId is null.
                    val cartId = getAccessTokenOrNull(useCasePrepareData.value.id)
                    getPreOrderCartContentUseCase(
                        CheckoutInfoEntity(
                            applicationId = useCasePrepareData.value.applicationId,
                            cartId = cartId,
                            deviceInfo = deviceInfoUseCase.getDeviceInfo(),
                            products = useCasePrepareData.value.cartProducts,
                            promotions = useCasePrepareData.value.promotions?.map {
                                // Response promotions are copied field by field into domain
                                // Promotion objects. A null list stays null.
                                Promotion(
                                    addedAt = it.addedAt,
                                    id = it.id,
                                    promoId = it.promoId,
                                    quantity = it.quantity,
                                    referenceProductId = it.referenceProductId,
                                    referenceProductSku = it.referenceProductSku,
                                    ruleId = it.ruleId,
                                    promoEntityType = it.promoEntityType,
                                    chosenProducts = it.chosenProducts
                                )
                            }
                        )
                    )
                }
                is ApiResult.Error.Http -> ApiResult.Error.Http(useCasePrepareData.code, useCasePrepareData.message)
                is ApiResult.Error.Api -> ApiResult.Error.Api(
                    useCasePrepareData.code,
                    useCasePrepareData.message,
                    useCasePrepareData.errors
                )
                is ApiResult.Error.NoConnection -> ApiResult.Error.NoConnection
                is ApiResult.Error.Failure -> ApiResult.Error.Failure(useCasePrepareData.throwable)
                is ApiResult.Loading -> ApiResult.Loading
            }
            // Whatever the branch, the state is replaced with the converted result, including
            // errors and Loading.
            mutableState.value = resultPreorder.toResult()
        }
    }

    // Guest sessions have no access token, so the remote cart id is used instead
    private suspend fun getAccessTokenOrNull(remoteCartId: String): String? {
        // Any non-empty token yields null, so only an empty token keeps the remote cart id.
        val accessToken = sessionManager.fetchAccessToken()
        return remoteCartId.takeIf { accessToken.isEmpty() }
    }
}
