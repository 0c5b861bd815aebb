package kz.syraren.apay_android.data.model

import bo.JsonKey

/**
 * Not nullable and no default, so a missing request_cvv has no fallback value.
 */
data class GetCvvResponse(
    @field:JsonKey("request_cvv")
    val requestCvv: Boolean,
)
