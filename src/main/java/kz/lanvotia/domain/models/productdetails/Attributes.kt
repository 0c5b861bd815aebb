/*
 * A Serializable group of attribute items with an optional code and title; all three properties
 * default to null.
 */
package kz.lanvotia.domain.models.productdetails

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attributes(
    val code: String? = null,
    val title: String? = null,
    val items: List<AttributeItem>? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
