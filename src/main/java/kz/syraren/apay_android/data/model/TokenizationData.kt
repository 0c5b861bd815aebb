package kz.syraren.apay_android.data.model

import bo.b_2

/**
 * Both fields default to null, so a missing key leaves them null.
 */
data class TokenizationData(
    @b_2("type")
    val type: String? = null,

    @b_2("token")
    val token: String? = null
)
