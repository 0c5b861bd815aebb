/*
 * Adds a product to the wishlist for the current city and reports it to analytics in two stages. A
 * wish event is sent before the repository call, and a second add-to-wishlist event follows only
 * when that call succeeds. The repository's result is returned unchanged, failures included.
 */
package kz.lanvotia.domain.usecases

import analytics.LanvotiaAnalytics
import analytics.event.EventData
import app.city.CityDataStoreHolder
import com.belritix.Params
import kz.lanvotia.common.WishListResponse
import kz.lanvotia.domain.models.products.ProductCC
import mappers.toAnalyticsParams
import repository.WishListRepository
import result.ApiResult

class AddToWishlistUseCase(
    private val repository: WishListRepository,
    private val lanvotiaAnalytics: LanvotiaAnalytics,
    private val getCityIdUseCase: CityDataStoreHolder,
) {
    suspend operator fun invoke(product: ProductCC): ApiResult<WishListResponse> {
        // A null SKU becomes an empty string, so the analytics item and the repository call still
        // run with it.
        val productSku = product.sku.orEmpty()

        lanvotiaAnalytics.trackEvent(
            Params.TrackEvent.WISH,
            Params()
                .put(Params.Item(productSku))
                .apply {
                    // Attach the recommendation block the product came from, if any
                    product.reesBlockId
                        ?.takeIf { it.isNotEmpty() }
                        ?.let {
                            put(
                                Params.RecommendedBy(
                                    Params.RecommendedBy.TYPE.RECOMMENDATION,
                                    it,
                                )
                            )
                        }
                }
        )

        // The city id is read on every call; when none is stored, an empty string is sent.
        val cityId = getCityIdUseCase.dataStore.getCityId().orEmpty()

        val wishlistResponse =
            repository.addToWishList(sku = productSku, cityId = cityId)

        // Only a Success adds the second event, built from the product's own analytics params. Any
        // other ApiResult skips it, while the earlier wish event has already been sent.
        if (wishlistResponse is ApiResult.Success) {
            lanvotiaAnalytics.track(
                EventData(
                    TEAD_ADD_TO_WISHLIST_ACTION,
                    product.toAnalyticsParams()
                )
            )
        }

        return wishlistResponse
    }

    companion object {
        private const val TEAD_ADD_TO_WISHLIST_ACTION = "add_to_wishlist"
    }
}
