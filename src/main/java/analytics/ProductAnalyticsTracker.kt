/*
 * Keeps an AppAnalytics client and a ProductIsAirbaFreshUseCase as private constructor properties.
 */
package analytics

import usecase.ProductIsAirbaFreshUseCase
import tracking.AppAnalytics

class ProductAnalyticsTracker(
    private val lanvotiaAnalytics: AppAnalytics, private val productIsAirbaFreshUseCase: ProductIsAirbaFreshUseCase,
) {

}
