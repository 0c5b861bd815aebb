/*
 * Wraps an optional delegate token, null by default, under the JSON key delegate_token.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DelegatedToken(
    @Json(name = "delegate_token") val delegateToken: String? = null
)
