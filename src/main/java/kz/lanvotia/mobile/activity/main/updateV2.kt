/*
 * Changes a cart item's quantity. Increments and decrements are first reported to analytics
 * through productForAnalytics. The repository is then called with the OTHER operation. Success is
 * published as a Boolean on cartProductUpdateLiveData.
 */
package kz.lanvotia.mobile.activity.main

import androidx.lifecycle.MutableLiveData
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities
import kz.lanvotia.mobile.model.data.BasketRepository
import kz.lanvotia.mobile.model.data.BasketRepository.Companion.Operation
import kz.lanvotia.mobile.screens.cart.BasketOperation

/**
 * Update product in the cart.
 * */
@Suppress("LongParameterList")
internal suspend fun updateV2(
    operation: BasketOperation,
    productForAnalytics: ProductCC?,
    cartProductUpdateLiveData: MutableLiveData<Boolean>,
    basketRepository: BasketRepository,
    product: ProductCC?,
    relatedProducts: List<ProductWithRelatedEntities.RelatedProduct>,
    viewModel: MainActivityViewModel,
    promotions: List<Promotion>?,
) {
    val isIncrementOperation: Boolean = operation == BasketOperation.INCREMENT
    // Add tracking needs a non-null analytics product, and null promotions are sent as an empty
    // list.
    if (isIncrementOperation && productForAnalytics != null) {
        viewModel.addToCartAnalytics.trackAddToCart(
            productForAnalytics,
            promotions ?: emptyList(),
            relatedProducts
        )
    }

    if (operation == BasketOperation.DECREMENT && productForAnalytics != null) {
        // Each decrement is tracked as the removal of a single item
        viewModel.removeFromCartAnalytics.trackRemoveFromCart(
            productForAnalytics,
            1
        )
    }

    // This local shadows the operation parameter, so after this point the repository always
    // receives OTHER, never the INCREMENT or DECREMENT value.
    val operation = Operation.OTHER
    val operationResource = basketRepository.addOrUpdateV2(
        operation = operation,
        product = product,
        relatedProducts = relatedProducts,
        promotions = null
    )

    // Any status other than SUCCESS yields false.
    val success: Boolean = operationResource.status == Status.SUCCESS
    cartProductUpdateLiveData.value = success
}
