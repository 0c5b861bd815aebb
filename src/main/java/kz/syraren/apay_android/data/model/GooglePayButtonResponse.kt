package kz.syraren.apay_android.data.model

import bo.JsonKey

/**
 * Nullable but without a default, so the key is still passed explicitly when constructing.
 */
data class GooglePayButtonResponse(
    @field:JsonKey("button_url")
    val buttonUrl: String?,
)
