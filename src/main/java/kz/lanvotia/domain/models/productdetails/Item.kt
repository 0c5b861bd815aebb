/*
 * Item with four optional text fields, all null by default. redirectUrl maps to JSON
 * "redirect_url", and serialVersionUID stays fixed.
 */
package kz.lanvotia.domain.models.productdetails

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Item(
    val title: String? = null,
    val value: String? = null,
    val link: String? = null,
    @Json(name = "redirect_url")
    val redirectUrl: String? = null
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
