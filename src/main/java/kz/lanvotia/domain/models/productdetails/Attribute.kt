/*
 * A Serializable attribute with an optional title and an optional list of values, each null when
 * not given.
 */
package kz.lanvotia.domain.models.productdetails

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
