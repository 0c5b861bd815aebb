/*
 * Value with two optional text fields defaulting to null. valueRu maps to JSON "value_ru", and
 * serialVersionUID stays fixed.
 */
package kz.lanvotia.domain.models.productdetails

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Value(
    @Json(name = "value_ru")
    val valueRu: String? = null,
    val code: String? = null
): Serializable{
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
