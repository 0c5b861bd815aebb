/*
 * A product attribute holding an optional title and list of values, both null by default and
 * Java-serializable.
 */
package kz.lanvotia.domain.models.products

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Attribute(
    val title: String? = null,
    val values: List<Value>? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
