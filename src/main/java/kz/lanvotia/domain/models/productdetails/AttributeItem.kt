/*
 * A Serializable attribute entry in which every field is nullable and defaults to null. The @Json
 * names map three fields to snake_case JSON keys.
 */
package kz.lanvotia.domain.models.productdetails

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttributeItem(
    val title: String? = null,
    val code: String? = null,
    val description: String? = null,
    @Json(name = "is_active")
    val isActive: Boolean? = null,
    @Json(name = "show_description")
    val showDescription: Boolean? = null,
    val value: String? = null,
    @Json(name = "redirect_url")
    val redirectUrl: String? = null,
) : Serializable {
    companion object {
        /**
         * A fixed serial version keeps the serialized form stable across recompiles.
         */
        private const val serialVersionUID = 1L
    }
}
