/*
 * Removes a SKU from the wishlist for the current city. The remove-from-wish event is sent first,
 * so it is tracked even when the repository call then fails.
 */
package kz.lanvotia.domain.usecases

import analytics.LanvotiaAnalytics
import app.city.CityDataStoreHolder
import com.belritix.Params
import repository.WishListRepository
import result.ApiResult

class DeleteFromWishlistUseCase(
    private val repository: WishListRepository,
    private val lanvotiaAnalytics: LanvotiaAnalytics,
    private val getCityIdUseCase: CityDataStoreHolder,
) {
    suspend operator fun invoke(productSku: String): ApiResult<Unit> {
        lanvotiaAnalytics.trackEvent(
            action = Params.TrackEvent.REMOVE_FROM_WISH,
            params = productSku
        )

        // A missing city id is passed as an empty string rather than stopping the call.
        val cityId = getCityIdUseCase.dataStore.getCityId().orEmpty()

        return repository.deleteFromWishList(
            sku = productSku,
            cityId = cityId
        )
    }
}
