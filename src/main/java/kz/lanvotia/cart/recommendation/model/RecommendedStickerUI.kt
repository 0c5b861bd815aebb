/*
 * Sticker text and colors for a recommended product. A Moshi-generated adapter reads them from
 * snake_case keys, and the class is Java-serializable with a fixed serialVersionUID.
 */
package kz.lanvotia.cart.recommendation.model

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RecommendedStickerUI(
    val title: String? = null,
    @Json(name = "text_color") val textColor: String? = null,
    @Json(name = "background_color") val backgroundColor: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
