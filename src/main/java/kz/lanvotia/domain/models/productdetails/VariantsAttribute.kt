/*
 * Serializable model of one attribute option of a product variant, shaped like VariantColor:
 * isAvailable defaults to true, and isPreorder sits outside the constructor and starts false.
 */
package kz.lanvotia.domain.models.productdetails

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VariantsAttribute(
    val sku: String? = null,
    val attribute: Attribute? = null,
    @Json(name = "is_available")
    val isAvailable: Boolean = true
) : Serializable {
    // Not a constructor parameter; the adapter sets it after construction
    var isPreorder: Boolean = false

    companion object {
        private const val serialVersionUID: Long = 1
    }
}
