/*
 * Serializable model of one color option of a product variant; isAvailable defaults to true, while
 * isPreorder lives outside the constructor and starts false.
 */
package kz.lanvotia.domain.models.productdetails

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VariantColor(
    val sku: String? = null,
    val image: String? = null,
    val color: Color? = null,
    @Json(name = "is_available")
    val isAvailable: Boolean = true,
    val uri: String? = null
) : Serializable {
    // Not a constructor parameter; the adapter sets it after construction
    var isPreorder: Boolean = false

    companion object {
        private const val serialVersionUID: Long = 1
    }
}
