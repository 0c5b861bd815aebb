/*
 * Request body holding one required phone string for JSON serialization.
 */
package kz.lanvotia.domain.models.bonuses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PhoneRequestBody(
    val phone: String,
)
