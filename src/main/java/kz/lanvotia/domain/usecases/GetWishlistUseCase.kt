/*
 * Returns the wishlist products for the stored city when the user is signed in, using an empty
 * string if no city is stored. Otherwise it returns an UnknownError failure.
 */
package kz.lanvotia.domain.usecases

import app.city.CityDataStoreHolder
import repository.WishListRepository
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.products.ProductCC
import result.ApiResult

class GetWishlistUseCase(
  private val repository: WishListRepository,
  private val getCityIdUseCase: CityDataStoreHolder,
  private val sessionManager: SessionManager
) {
  suspend operator fun invoke(): ApiResult<List<ProductCC>> {
    return if (sessionManager.checkSignedIn()) {
      val cityId = getCityIdUseCase.dataStore.getCityId().orEmpty()
      return repository.getWishList(cityId)
    } else ApiResult.Failure.UnknownError(null)
  }
}
