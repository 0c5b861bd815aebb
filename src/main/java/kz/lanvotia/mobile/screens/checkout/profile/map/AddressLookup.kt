/*
 * Looks up the address at a map point and publishes the outcome into caller-supplied LiveData as a
 * SUCCESS or ERROR Resource. The coordinates go to the geocoder, and the reply is parsed into a
 * GeoAddress.
 */
package kz.lanvotia.mobile.screens.checkout.profile.map

import androidx.lifecycle.MutableLiveData
import geo.GeoPoint
import kz.lanvotia.mobile.api.Status
import app.network.api.Resource
import result.ApiResult
import timber.log.Timber

internal suspend fun CheckoutCourierMapActivityViewModel.lookupAddress(
    data: MutableLiveData<Resource<GeoAddress>>,
    point: GeoPoint
) {
    data.value = try {
        // The query puts longitude before latitude, so long 76.9 and lat 43.2 are sent as
        // "76.9,43.2".
        val response = mapService.geocode("${point.long},${point.lat}")
        // A non-Success result throws here, so it ends up in the same ERROR branch as parse or
        // network exceptions.
        val response1 = (response as? ApiResult.Success)?.data ?: throw Exception("")
        val geoAddress = GeoAddress.GeocodeParser.parse(point = point, response = response1)
        Resource(Status.SUCCESS, geoAddress, null, null)
    } catch (throwable: Throwable) {
        // Every failure is logged and then replaced by the fixed user-facing message, with the
        // throwable attached.
        Timber.e(throwable, "Error while searching address by point=$point")
        Resource(Status.ERROR, null, "Что-то пошло не так...", throwable)
    }
}
