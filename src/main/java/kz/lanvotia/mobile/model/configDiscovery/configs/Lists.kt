package kz.lanvotia.mobile.model.configDiscovery.configs

import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints.ServicePoints

/**
 * @property service_points Service points
 */
@JsonClass(generateAdapter = true)
class Lists(
    val service_points: List<ServicePoints>
)
