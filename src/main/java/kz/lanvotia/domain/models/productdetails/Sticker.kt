/*
 * Sticker with four optional text fields, all null by default. textColor and backgroundColor map
 * to snake_case JSON names, and serialVersionUID stays fixed.
 */
package kz.lanvotia.domain.models.productdetails

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Sticker(
    val slug: String? = null,
    val title: String? = null,
    @Json(name = "text_color")
    val textColor: String? = null,
    @Json(name = "background_color")
    val backgroundColor: String? = null
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
