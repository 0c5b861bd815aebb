/*
 * Serializable pair of a value_ru text and a code, both defaulting to null.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class Value(
    @Json(name = "value_ru") val valueRu: String? = null,
    val code: String? = null
) : Serializable {
    private companion object {
        const val serialVersionUID = 1L
    }
}
