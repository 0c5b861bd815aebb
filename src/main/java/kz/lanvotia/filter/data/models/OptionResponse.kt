/*
 * One selectable filter option, whose enabled flag is read from the is_enabled key.
 */
package kz.lanvotia.filter.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OptionResponse(
    val code: String?,
    val title: String?,
    val value: String?,
    @Json(name = "is_enabled") val isEnabled: Boolean?
)
