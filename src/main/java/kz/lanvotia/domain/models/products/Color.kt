/*
 * A product color with a nullable code, hex string, title and integer color type; the type is read
 * from the JSON key "color_type".
 */
package kz.lanvotia.domain.models.products

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Color(
    @Json(name = "code") val code: String?,
    @Json(name = "color_type") val colorType: Int?,
    @Json(name = "hex") val hex: String?,
    @Json(name = "title") val title: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
