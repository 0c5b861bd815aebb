/*
 * Serializable unit of measure read from JSON, with min_step mapped onto minStep; all three fields
 * may be null.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UnitMeasurement(
    @Json(name = "code") val code: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "min_step") val minStep: String?
) : Serializable
