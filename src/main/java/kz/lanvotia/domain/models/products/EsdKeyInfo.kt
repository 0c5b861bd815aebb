/*
 * Holds an sku, esd_key and title string; every property defaults to null, so
 * EsdKeyInfoJsonAdapter can build it from any subset of these keys.
 */
package kz.lanvotia.domain.models.products

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EsdKeyInfo(
    @Json(name = "sku")
    val sku: String? = null,

    @Json(name = "esd_key")
    val esdKey: String? = null,

    @Json(name = "title")
    val title: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
