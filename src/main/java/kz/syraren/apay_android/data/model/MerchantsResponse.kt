/*
 * Holds a merchant's id, logo URL and nested name and configuration objects read from JSON; each
 * may be null.
 */
package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName

data class MerchantsResponse(
    @SerializedName("configuration")
    val configuration: Configuration? = null,
    @SerializedName("logo_url")
    val logoUrl: String? = null,
    @SerializedName("name")
    val name: Name? = null,
    @SerializedName("id")
    val id: String? = null
)
