package kz.lanvotia.mobile.screens.checkout.profile.map

import androidx.lifecycle.ViewModel
import com.yandex.mapkit.geometry.Polygon
import delivery.BuildBoundaryPolygonsUseCase
import app.location.PresetCoordinates
import geo.GeoPoint
import geocoder.GeocoderService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kz.lanvotia.mobile.domain.delivery.GetExpressDeliveryGeoUseCase
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import polygon.CheckAddressInPolygonUseCase
import result.ApiResult

class CheckoutCourierMapActivityViewModel(
    val getSelectedCityUseCase: GetSelectedCityUseCase,
    val deliveryZonesUseCase: BuildBoundaryPolygonsUseCase,
    val mapService: GeocoderService,
    val almatyZoneUseCase: PresetCoordinates,
    val checkAddressInPolygonUseCase: CheckAddressInPolygonUseCase,
    val getExpressDeliveryGeoUseCase: GetExpressDeliveryGeoUseCase
) :
    ViewModel() {

    private val job = SupervisorJob()
    /**
     * Main dispatcher, so work launched here may set LiveData values and the flow directly; the
     * supervisor job keeps one failed child from cancelling the others.
     */
    val coroutineScope = CoroutineScope(job + Dispatchers.Main)
    val zones = mutableListOf<List<GeoPoint>>()

    val polygonsFlow = MutableStateFlow(listOf<Polygon>())

    suspend fun isPointInPolygon(geoPoint: GeoPoint): Boolean {
        // A failed zone request gives an empty list, and the check runs against no zones.
        val zones = (deliveryZonesUseCase() as? ApiResult.Success)?.data ?: listOf()
        return checkAddressInPolygonUseCase.isPointInPolygon(
            zones = zones.map { GeoPoint(it.coordinate.first().lat, it.coordinate.first().long) },
            geoPoint = GeoPoint(geoPoint.lat, geoPoint.long)
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels everything started in coroutineScope, which is separate from viewModelScope and
        // would otherwise outlive the screen.
        job.cancel()
    }
}
