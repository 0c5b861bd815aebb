package kz.lanvotia.mobile.activity.main

import androidx.lifecycle.MutableLiveData
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.model.data.BasketRepository

/**
 * Deletes product from cart
 * */
internal suspend fun deleteFromCart(
    basketRepository: BasketRepository,
    id: String,
    viewModel: MainActivityViewModel,
    product: ProductCC,
    cartProductRemoveLiveData: MutableLiveData<Boolean>,
) {
    // The removal is tracked only after the delete returns with a success status;
    // a missing quantity counts as one item.
    val resource = basketRepository.delete(id)
    if (resource.status == Status.SUCCESS) {
        viewModel.removeFromCartAnalytics.trackRemoveFromCart(
            product,
            product.quantity?.toLong() ?: 1L
        )
    }
    // Observers get only true or false; a failed delete gives false and no error detail.
    cartProductRemoveLiveData.value = resource.status == Status.SUCCESS
}
