/*
 * Serializable holder of a product's color and attribute variant lists, each null unless supplied.
 */
package kz.lanvotia.domain.models.productdetails

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Variants(val colors: List<VariantColor>? = null, val attributes: List<VariantsAttribute>? = null) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
