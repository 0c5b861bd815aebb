/*
 * A product category with a nullable parent id, name, id, url, title and code; only parentID uses
 * a JSON key ("parent_id") that differs from its name.
 */
package kz.lanvotia.domain.models.products

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category (
    @Json(name = "parent_id") val parentID: String?,
    val name: String?,
    val id: String?,
    val url: String?,
    val title: String?,
    @Json(name = "code") val code: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
