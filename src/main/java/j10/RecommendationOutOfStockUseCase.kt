package j10

import app.city.data.CityDataSource
import kz.lanvotia.domain.usecases.RecommendedUseCase

/**
 * The recommendations shown on the page of a product that is out of stock (held by the product details
 * use case): the similar products' block of [recommendedUseCase], in the city [appInfo] keeps when the
 * caller names none.
 */
class RecommendationOutOfStockUseCase(
    val recommendedUseCase: RecommendedUseCase,
    val appInfo: CityDataSource,
)
