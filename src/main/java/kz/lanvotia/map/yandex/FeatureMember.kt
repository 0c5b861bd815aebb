package kz.lanvotia.map.yandex

import jq.f_2
import jq.j_2

/**
 * Wraps a single GeoObject; an absent "GeoObject" key gives a null geoObject.
 */
@j_2(generateAdapter = true)
class FeatureMember(
    @f_2(name = "GeoObject")
    val geoObject: GeoObject?
)
