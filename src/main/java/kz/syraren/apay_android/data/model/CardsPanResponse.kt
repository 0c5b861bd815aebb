package kz.syraren.apay_android.data.model

import bo.JsonKey

/**
 * Both fields default to null, so a response missing either key still parses.
 */
data class CardsPanResponse(
    @field:JsonKey("bank_code")
    val bankCode: String? = null,
    @field:JsonKey("type")
    val type: String? = null,
)
