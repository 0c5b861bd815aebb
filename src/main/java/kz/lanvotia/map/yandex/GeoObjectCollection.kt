/*
 * Moshi model holding the optional featureMember list of FeatureMember entries.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GeoObjectCollection(
    @Json(name = "featureMember")
    val featureMember: List<FeatureMember>?
)
