package app.location

import app.city.CityDataStoreHolder
import app.map.MapFilterParams
import app.network.api.MobileApi
import delivery.slots.TimedEntry
import geo.GeoPoint
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints.ServicePoints
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreType
import repository.ProductRepository
import result.ApiResult

/**
 * A product's stock in the stores of the selected city: the city's active service points joined
 * with the product's inventory by service point, as the map's filter lets them through. A point
 * with no inventory entry for the product is left out; the first failure of either call is
 * passed on.
 */
class DeliveryFlowDependencies(
    private val productRepository: ProductRepository,
    private val mobileApi: MobileApi,
    private val cityIdUseCase: CityDataStoreHolder,
) {
    operator fun invoke(productId: String, filter: MapFilterParams): Flow<ApiResult<List<ServicePointsStockDelivery>>> = flow {
        val cityId = cityIdUseCase().orEmpty()
        val points = mobileApi.getServicePoints(cityId, true)
        if (points !is ApiResult.Success) {
            if (points is ApiResult.Failure) emit(points as ApiResult.Failure) else emit(ApiResult.Success(emptyList<ServicePointsStockDelivery>(), null))
            return@flow
        }
        val inventory = productRepository.getInventory(productId, cityId)
        if (inventory !is ApiResult.Success) {
            if (inventory is ApiResult.Failure) emit(inventory as ApiResult.Failure) else emit(ApiResult.Success(emptyList<ServicePointsStockDelivery>(), null))
            return@flow
        }
        val stock = inventory.data.inventory.associateBy { it.servicePointID }
        val stores = points.data.servicePoints.mapNotNull { point ->
            val entry = stock[point.service_point_id] ?: return@mapNotNull null
            val model = point.toStoreAdapterModel((entry.stock ?: 0) > 0) ?: return@mapNotNull null
            ServicePointsStockDelivery(model, entry)
        }.filter { shown(it.storeAdapterModel!!, filter) }
        emit(ApiResult.Success(stores, null))
    }

    private fun shown(store: StoreAdapterModel, filter: MapFilterParams): Boolean =
        (filter.hasShowCase || !store.isShowCase) &&
            (if (store.storeType == StoreType.Store) filter.hasStore else filter.hasPickupPoint) &&
            (filter.search.isBlank() || store.name.contains(filter.search, true) || store.address.contains(filter.search, true))

    /** A point without a position can't be put on the map. */
    private fun ServicePoints.toStoreAdapterModel(inStock: Boolean): StoreAdapterModel? {
        val position = geo_position ?: return null
        val hours = getTodayWorkHours().orEmpty()
        val now = Date()
        return StoreAdapterModel(
            id = service_point_id,
            guid = service_point_1c_guid.orEmpty(),
            name = name.orEmpty(),
            address = address.orEmpty(),
            // In stock: ready today; otherwise the store can only order it.
            availableType = if (inStock) TimedEntry.TimedEntryStart(now) else TimedEntry.TimedEntryDefault(now),
            workHours = hours,
            // The service point list says nothing of showcases.
            isShowCase = false,
            isSelected = false,
            geoEntity = GeoPoint(position.latitude, position.longitude),
            storeType = if (service_point_type == "store") StoreType.Store else StoreType.PickupPoint,
            cityId = city_id.orEmpty(),
            cityName = "",
            isLastPoint = false,
            promo = promo,
            isOpenNow = isOpenAt(hours, java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)),
        )
    }

    /** "10:00-22:00": open from the opening hour until the hour before closing. */
    private fun isOpenAt(hours: String, hour: Int): Boolean {
        val parts = hours.split("-").map { it.trim().replace(".", ":").substringBefore(":").toIntOrNull() }
        val open = parts.getOrNull(0) ?: return false
        val close = parts.getOrNull(1) ?: return false
        return hour in open until close
    }
}
