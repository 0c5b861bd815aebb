/*
 * Reports the chosen city to analytics, then saves the user's city through the data source and
 * returns that save's ApiResult. The event is sent even when the save fails.
 */
package app.city

import analytics.report.EventTracker
import app.city.data.CityDataSource
import result.ApiResult

class CityLocationUseCase(
    val dataStore: CityDataSource,
    val cityAnalytics: EventTracker
) {
    suspend operator fun invoke(
        userId: String,
        city: String,
        cityMagentoId: String,
        slug: String
    ): ApiResult<Unit> {
        // The slug is reported when the Magento id is blank.
        val selectedCity = cityMagentoId.takeIf { it.isBlank().not() } ?: slug
        cityAnalytics.tracker.track(hashMapOf("location" to selectedCity))
        return dataStore.saveUserCity(userId, city)
    }
}
