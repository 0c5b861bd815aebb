/*
 * Holds a merchant's city, names, identifier and delegate token as optional JSON strings, each
 * defaulting to null when absent.
 */
package kz.lanvotia.domain.models.cartcontent

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Merchant(
    @Json(name = "city")
    val city: String? = null,
    @Json(name = "delegate_token")
    val delegateToken: String? = null,
    @Json(name = "first_name")
    val firstName: String? = null,
    @Json(name = "last_name")
    val lastName: String? = null,
    @Json(name = "merchant_id")
    val merchantId: String? = null,
    @Json(name = "middle_name")
    val middleName: String? = null
) : Serializable
