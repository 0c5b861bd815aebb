/*
 * Posts a preorder for one product plus any chosen promotion rules and publishes the resulting
 * cart, or the error message, into the given LiveData.
 */
package kz.lanvotia.mobile.activity.main

import androidx.lifecycle.MutableLiveData
import app.network.api.Resource
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.preorder.ChosenPromotion
import kz.lanvotia.domain.models.preorder.PreOrderRequest
import kz.lanvotia.domain.models.preorder.Rule
import kz.lanvotia.domain.models.ChosenProduct
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.model.cart.CartResponse
import java.util.UUID

suspend fun prepareOrder(
    viewModel: MainActivityViewModel,
    product: ProductCC?,
    promotions: List<Promotion>?,
    order: MutableLiveData<Resource<Cart>>
) {
    val request = viewModel.basketApi.post(
        url = "api/v2/preorder/orders",
        body = PreOrderRequest(
            cityId = viewModel.cityInteractor.repository.getCityId(),
            product = ProductCC(
                sku = product?.sku,
                type = product?.type,
                source = product?.source,
                sourceQueryId = product?.sourceQueryId
            ),
            promotion = if (promotions.isNullOrEmpty()) null else ChosenPromotion(
                id = promotions.first().id ?: "",
                rules = promotions.map { item ->
                    Rule(
                        id = item.ruleId ?: "",
                        chosenProducts = item.result?.products?.map { ChosenProduct(it.sku ?: "", it.type ?: "") })
                }),
            uuid = UUID.randomUUID().toString())
    )

    // Any body other than CartResponse, including a null request, is reported as ERROR with
    // errorMessage, which is null when there is no request.
    if (request?.body is CartResponse) {
        val cart = (request?.body as CartResponse).cart
        // setValue must run on the main thread, so this function has to resume there.
        order.setValue(Resource(Status.SUCCESS, cart, null, null))
        return
    } else {
        order.setValue(Resource(Status.ERROR, null, request?.errorMessage, null))
        return
    }
}
