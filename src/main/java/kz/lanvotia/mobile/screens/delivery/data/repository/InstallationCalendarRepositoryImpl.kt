/*
 * Builds the list of dates to exclude from an installation calendar by collecting service items
 * from the current cart and asking the installation calendar API about them for the user's city.
 * The cart and city are read again on each call, so the result reflects the cart as it stands at
 * that moment.
 */
package kz.lanvotia.mobile.screens.delivery.data.repository

import h80.InstallationCalendarApi
import java.util.Calendar
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.screens.delivery.data.models.InstallationCalendarRequest
import kz.lanvotia.mobile.screens.delivery.data.models.InstallationCalendarSku
import kz.lanvotia.ui.utils.extensions.parseIsoDate
import delivery.slots.SkuQuantity
import result.ApiResult
import app.delivery2.InstallationCalendarRepository
import app.city.data.CityDataSource

class InstallationCalendarRepositoryImpl(
    private val installationCalendarApi: InstallationCalendarApi,
    private val cityDataStore: CityDataSource
) : InstallationCalendarRepository {

    override suspend fun fetchAvailableDates(): ApiResult<List<Calendar>> {
        // With no current cart, both lists are empty and the request carries no SKUs.
        val promoServices = CartContentEntity.current?.promotions
            ?.mapNotNull { it.result?.products }
            ?.flatten()
            ?.filter { it.type == "service" }
            ?: emptyList()
        val remainServices = CartContentEntity.current?.products
            ?.filter { it.type == "service" }
            ?: emptyList()

        // Each service must have sku and quantity set, or the non-null assertions throw; repeated
        // SKUs are sent as separate entries.
        val skus: List<SkuQuantity> = (remainServices + promoServices).map {
            SkuQuantity(
                sku = it.sku!!,
                quantity = it.quantity!!,
            )
        }


        // On success, every installation's excluded dates are flattened and parsed as ISO dates,
        // unparseable strings are dropped, and duplicates are removed. Each failure is rebuilt
        // with the same fields, since the result carries a different data type.
        return when (val response = installationCalendarApi.getInstallations(
            city = cityDataStore.fetchUserCity().orEmpty(),
            body = InstallationCalendarRequest(skus.map {
                InstallationCalendarSku(it.sku, it.quantity)
            })
        )) {
            is ApiResult.Success -> ApiResult.Success(
                data = response.data!!.installations
                    .asSequence()
                    .map { it.excludedDates }
                    .flatten()
                    .toList()
                    .mapNotNull { dateText ->
                        dateText.parseIsoDate()?.let { date ->
                            Calendar.getInstance().apply { time = date }
                        }
                    }
                    .distinct(),
                code = response.code,
            )

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                response.message,
                response.errorInfo
            )

            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                response.error,
                response.errorInfo,
                response.field
            )

            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled

            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(response.message)
            is ApiResult.Empty -> ApiResult.Empty
        }
    }


}
