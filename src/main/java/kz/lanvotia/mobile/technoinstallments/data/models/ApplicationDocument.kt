/*
 * Holds a document's optional name and type, read from JSON keys "name" and "type".
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApplicationDocument(
    @Json(name = "name") val name: String?,
    @Json(name = "type") val type: String?
)
