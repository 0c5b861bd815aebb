/*
 * Holds an "Address" object plus "kind" and "text" strings, each null when its key is missing.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GeocoderMetaData(
    @Json(name = "Address") val address: Address?,
    @Json(name = "kind") val kind: String?,
    @Json(name = "text") val text: String?
)
