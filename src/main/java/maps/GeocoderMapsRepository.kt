package maps

import android.content.Context
import android.location.Geocoder
import geo.GeoPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ApiResult
import java.io.IOException

/**
 * The geocoder on the platform's own (android.location.Geocoder): the point of the first place
 * found for the address line; no place, or one without coordinates, gives no point.
 */
class GeocoderMapsRepository(private val context: Context) : MapsRepository {

    override suspend fun getAddressGeo(search: String): ApiResult<AddressGeo> = withContext(Dispatchers.IO) {
        if (!Geocoder.isPresent()) return@withContext ApiResult.Failure.UnknownError("no geocoder on this device")
        try {
            @Suppress("DEPRECATION")
            val place = Geocoder(context).getFromLocationName(search, 1)?.firstOrNull()
                ?.takeIf { it.hasLatitude() && it.hasLongitude() }
            ApiResult.Success(AddressGeo(place?.let { GeoPoint(it.latitude, it.longitude) }))
        } catch (e: IOException) {
            ApiResult.Failure.UnknownError(e.message)
        }
    }
}
