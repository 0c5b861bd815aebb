/*
 * Gson-mapped pair of a token and its type; both fields default to null.
 */
package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName

data class TokenizationData(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("token")
    val token: String? = null
)
