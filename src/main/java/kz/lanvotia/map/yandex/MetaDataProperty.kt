package kz.lanvotia.map.yandex

import json.Json
import json.JsonClass

/**
 * The field is nullable, so a missing "GeocoderMetaData" yields a null value.
 */
@JsonClass(generateAdapter = true)
class MetaDataProperty(
    @Json(name = "GeocoderMetaData") val geocoderMetaData: GeocoderMetaData?
)
