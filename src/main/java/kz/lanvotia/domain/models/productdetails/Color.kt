/*
 * Color with four optional fields, all defaulting to null. colorType maps to JSON "color_type",
 * and serialVersionUID stays fixed for Java serialization.
 */
package kz.lanvotia.domain.models.productdetails

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Color(
    val code: String? = null,
    val title: String? = null,
    @Json(name = "color_type")
    val colorType: Long? = null,
    val hex: String? = null
): Serializable{
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
