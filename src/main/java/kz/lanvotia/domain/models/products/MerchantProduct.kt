/*
 * Holds a nullable code and name for a merchant product; the fixed serialVersionUID keeps
 * serialized instances readable across compatible class changes.
 */
package kz.lanvotia.domain.models.products

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MerchantProduct(
    @Json(name = "code")
    val code: String?,

    @Json(name = "name")
    val name: String?
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 123
    }
}
