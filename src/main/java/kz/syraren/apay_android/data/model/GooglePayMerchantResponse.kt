/*
 * Holds merchant and gateway identifiers, mapping each snake_case JSON key to a camelCase
 * property.
 */
package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves that property null.
 */
data class GooglePayMerchantResponse(
    @SerializedName("gateway_merchant_id")
    val gatewayMerchantId: String? = null,
    @SerializedName("merchant_name")
    val merchantName: String? = null,
    @SerializedName("merchant_id")
    val merchantId: String? = null,
    @SerializedName("merchant_origin")
    val merchantOrigin: String? = null,
    @SerializedName("gateway")
    val gateway: String? = null
)
