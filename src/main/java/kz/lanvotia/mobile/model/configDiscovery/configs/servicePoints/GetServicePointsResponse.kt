/*
 * Holds the service-points reply: a required "service_points" list and an optional isSuccessful
 * flag, extending BaseResponse.
 */
package kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints

import kz.lanvotia.mobile.model.BaseResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetServicePointsResponse(
    @Json(name = "service_points")
    val servicePoints: List<ServicePoints>,
    val isSuccessful: Boolean? = null,
) : BaseResponse()
