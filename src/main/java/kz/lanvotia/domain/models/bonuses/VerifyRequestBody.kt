/*
 * Request body pairing a required phone and token for JSON serialization.
 */
package kz.lanvotia.domain.models.bonuses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifyRequestBody(
    val phone: String,
    val token: String,
)
