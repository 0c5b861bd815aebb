/*
 * Holds a catalog filter option as an optional code and title, which Moshi reads through its
 * paired adapter and Java serialization can persist.
 */
package kz.lanvotia.mobile.model.catalog

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class SubCategoryFilterOption(
    val code: String? = null,
    val title: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
