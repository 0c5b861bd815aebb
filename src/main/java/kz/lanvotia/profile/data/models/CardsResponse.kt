/*
 * Describes one card: id, expiry, name, account id, masked card number and whether it is the
 * default card, all nullable with null defaults.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardsResponse(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "expire")
    val expire: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "account_id")
    val accountId: String? = null,
    @Json(name = "masked_pan")
    val maskedPan: String? = null,
    @Json(name = "is_default")
    val isDefault: Boolean? = null
)
