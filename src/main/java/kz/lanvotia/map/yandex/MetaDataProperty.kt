/*
 * Wraps one optional "GeocoderMetaData" object, left null when the key is absent.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MetaDataProperty(
    @Json(name = "GeocoderMetaData") val geocoderMetaData: GeocoderMetaData?
)
