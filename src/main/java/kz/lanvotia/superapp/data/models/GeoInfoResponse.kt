/*
 * Holds one optional info string, read from the JSON key info.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GeoInfoResponse(
    val info: String?
)
