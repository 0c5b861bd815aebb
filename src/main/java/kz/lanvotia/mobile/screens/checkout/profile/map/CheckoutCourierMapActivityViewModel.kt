/*
 * Backs the courier checkout map screen by exposing geocoder lookups as LiveData and delivery
 * zones as polygons. Each getX call creates a fresh MutableLiveData and starts the matching lookup
 * on the model's main-thread scope. The lookups, defined as extension functions in sibling files,
 * write their result into that LiveData. The `zones` and `polygonsFlow` state is filled by the
 * express-area loader, and `onCleared` cancels every lookup still in flight.
 */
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
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.api.Resource
import kz.lanvotia.mobile.domain.delivery.GetExpressDeliveryGeoUseCase
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import polygon.CheckAddressInPolygonUseCase
import result.ApiResult

/**
 * Dependencies are public vals so the extension functions in sibling files can reach them.
 */
class CheckoutCourierMapActivityViewModel(
    val getSelectedCityUseCase: GetSelectedCityUseCase,
    val deliveryZonesUseCase: BuildBoundaryPolygonsUseCase,
    val mapService: GeocoderService,
    val almatyZoneUseCase: PresetCoordinates,
    val checkAddressInPolygonUseCase: CheckAddressInPolygonUseCase,
    val getExpressDeliveryGeoUseCase: GetExpressDeliveryGeoUseCase
) :
    ViewModel() {

    /**
     * SupervisorJob means one failing lookup does not cancel the others on the same scope.
     */
    private val job = SupervisorJob()
    /**
     * Dispatchers.Main keeps the `data.value` writes in the lookups on the main thread, which
     * LiveData's setValue requires.
     */
    val coroutineScope = CoroutineScope(job + Dispatchers.Main)
    /**
     * Holds the point lists from the last express-area fetch; loadExpressDeliveryAreas clears and
     * refills it on every call.
     */
    val zones = mutableListOf<List<GeoPoint>>()

    /**
     * Starts empty, and each express-area load replaces it with one polygon per zone.
     */
    val polygonsFlow = MutableStateFlow(listOf<Polygon>())

    /**
     * Each delivery zone contributes only its first coordinate as a vertex, so the check runs
     * against one polygon formed from those points.
     */
    suspend fun isPointInPolygon(geoPoint: GeoPoint): Boolean {
        // A failed zone request yields an empty list instead of an exception.
        val zones = (deliveryZonesUseCase() as? ApiResult.Success)?.data ?: listOf()
        return checkAddressInPolygonUseCase.isPointInPolygon(
            zones = zones.map { GeoPoint(it.coordinate.first().lat, it.coordinate.first().long) },
            geoPoint = GeoPoint(geoPoint.lat, geoPoint.long)
        )
    }

    /** The address at [point] (the geocoder's), the street and house of [street] and [house] in the city, the streets that [street] suggests. */
    fun getAddress(point: GeoPoint): LiveData<Resource<GeoAddress>> =
        MutableLiveData<Resource<GeoAddress>>().also { coroutineScope.launch { lookupAddress(it, point) } }

    /**
     * The caller's city may be null, in which case lookupPoint uses the selected city's name.
     */
    fun getPoint(city: String?, street: String?, house: String?): LiveData<Resource<GeoAddress>> =
        MutableLiveData<Resource<GeoAddress>>().also { coroutineScope.launch { lookupPoint(city, it, street, house) } }

    /**
     * Each call returns a new LiveData, so a caller must observe every returned instance
     * separately.
     */
    fun getSuggestions(street: String?): LiveData<Resource<List<String>>> =
        MutableLiveData<Resource<List<String>>>().also { coroutineScope.launch { lookupSuggestions(it, street) } }

    /** The merchant's delivery zones to draw. */
    fun deliveryZonesFlow(merchantCode: String) = flow { collectDeliveryZones(merchantCode, this) }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops pending lookups, and their LiveData is then never assigned.
        job.cancel()
    }
}
