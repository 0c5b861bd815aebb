/*
 * Fetches pre-order cart content from the cart repository, after putting the stored city id on a
 * copy of the checkout info.
 */
package kz.lanvotia.domain.usecases.cart.preorder

import app.city.CityDataStoreHolder
import repository.CartRepository
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import result.ApiResult

class GetPreOrderCartContentUseCase(
    private val cartRepository: CartRepository,
    private val getCityIdUseCase: CityDataStoreHolder,
) {
    suspend operator fun invoke(
        info: CheckoutInfoEntity?,
    ): ApiResult<CartContentEntity> {
        // The city id is only requested when there is checkout info to fill in
        val info = info?.copy(
            cityId = getCityIdUseCase.dataStore.getCityId()
        )

        // With null info the repository is still called, and it receives null rather than an empty
        // request.
        return cartRepository.getPreOrderCartContent(
            info
        )
    }
}
