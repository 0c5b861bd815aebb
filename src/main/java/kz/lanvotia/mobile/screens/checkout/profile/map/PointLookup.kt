/*
 * Geocodes a typed city, street and house into a map point and address, then writes the outcome
 * into caller-supplied LiveData. The selected city must load first, because its name is the
 * default city. The text query is sent to the geocoder, and any failure becomes an ERROR Resource.
 * The first returned geo object is mapped into a GeoAddress.
 */
package kz.lanvotia.mobile.screens.checkout.profile.map

import androidx.lifecycle.MutableLiveData
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import mapper.AddressMapperUtils
import mapper.toGeoPoint
import app.network.api.Resource
import result.ApiResult
import timber.log.Timber

internal suspend fun CheckoutCourierMapActivityViewModel.lookupPoint(
    city: String?,
    data: MutableLiveData<Resource<GeoAddress>>,
    street: String?,
    house: String?
) {
    val result = getSelectedCityUseCase()
    // A Failure posts the fixed error message, while any other non-Success result returns without
    // setting the LiveData.
    if (result !is ApiResult.Success) {
        if (result is ApiResult.Failure) data.value =
            Resource(Status.ERROR, null, "Что-то пошло не так...", null)
        return
    }
    val cityName = city ?: result.data.name
    // For example, city "X", street "Abay" and house "10" give the query "город X, Abay, 10".
    var searchString = "город $cityName"

    data.value = try {
        // Empty or null parts are skipped, so the query never has a dangling separator.
        if (!street.isNullOrEmpty()) searchString += ", $street"
        if (!house.isNullOrEmpty()) searchString += ", $house"
        val response = mapService.geocode(searchString)
        val body = if (response is ApiResult.Success) response.data else null

        // Each failure subtype throws with the parsed error message, or an empty one if none, and
        // falls into the catch below; Success passes through.
        when (response) {
            is ApiResult.Failure.Canceled -> {
                throw Exception(parseErrorMessage(response) ?: "")
            }

            is ApiResult.Failure.UnknownError -> {
                throw Exception(parseErrorMessage(response) ?: "")
            }

            is ApiResult.Failure.NetworkError -> {
                throw Exception(parseErrorMessage(response) ?: "")
            }

            is ApiResult.Failure.HttpError -> {
                throw Exception(parseErrorMessage(response) ?: "")
            }

            else -> {}
        }

        // Only the first feature member is used, and a missing body, collection or member leaves
        // geoObject null.
        val geoObject =
            body?.response?.geoObjectCollection?.featureMember?.map { it.geoObject }
                ?.firstOrNull()
        val address = geoObject?.metaDataProperty?.geocoderMetaData?.address
        val point = geoObject?.let { AddressMapperUtils.toGeoPoint(it.point) }
        // The street name comes from the first "street" component and falls back to a "district"
        // one; the house comes from the first "house" component.
        val geoAddress = if (point != null) {
            GeoAddress(
                point,
                address?.components?.firstOrNull { it.kind == "street" }?.name
                    ?: address?.components?.firstOrNull { it.kind == "district" }?.name
                    ?: address?.components?.lastOrNull { it.kind == "district" }?.name,
                address?.components?.firstOrNull { it.kind == "house" }?.name
            )
        } else null

        // When no point could be mapped, the throw inside this expression turns the result into an
        // ERROR Resource.
        Resource(
            status = Status.SUCCESS,
            data = geoAddress ?: throw Exception(""),
            message = null,
            throwable = null
        )
    } catch (throwable: Throwable) {
        // The log records the resolved city name along with the raw street and house.
        Timber.e(throwable, "Error while searching point by city=$cityName,street=$street,house=$house")
        Resource(Status.ERROR, null, "Что-то пошло не так...", throwable)
    }
}
