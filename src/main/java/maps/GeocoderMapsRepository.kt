package maps

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import geo.GeoPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import result.ApiResult
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The geocoder on the platform's own (android.location.Geocoder): the point of the first place
 * found for the address line; no place, or one without coordinates, gives no point.
 */
class GeocoderMapsRepository(private val context: Context) : MapsRepository {

    override suspend fun getAddressGeo(search: String): ApiResult<AddressGeo> = withContext(Dispatchers.IO) {
        if (!Geocoder.isPresent()) return@withContext ApiResult.Failure.UnknownError("no geocoder on this device")
        try {
            val place = places(search).firstOrNull()?.takeIf { it.hasLatitude() && it.hasLongitude() }
            ApiResult.Success(AddressGeo(place?.let { GeoPoint(it.latitude, it.longitude) }))
        } catch (e: IOException) {
            ApiResult.Failure.UnknownError(e.message)
        }
    }

    private suspend fun places(search: String): List<Address> {
        val geocoder = Geocoder(context)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            return geocoder.getFromLocationName(search, 1).orEmpty()
        }
        return suspendCancellableCoroutine { continuation ->
            geocoder.getFromLocationName(search, 1, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) = continuation.resume(addresses)
                override fun onError(errorMessage: String?) = continuation.resumeWithException(IOException(errorMessage))
            })
        }
    }
}
