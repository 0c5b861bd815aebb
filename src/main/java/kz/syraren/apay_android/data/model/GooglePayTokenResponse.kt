/*
 * Maps a token's JSON, whose keys match the property names, onto nullable fields; payment method
 * data and shipping address are parsed as nested types.
 */
package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName

data class GooglePayTokenResponse(
    @SerializedName("apiVersionMinor")
    val apiVersionMinor: Int? = null,
    @SerializedName("apiVersion")
    val apiVersion: Int? = null,
    @SerializedName("paymentMethodData")
    val paymentMethodData: PaymentMethodData? = null,
    @SerializedName("shippingAddress")
    val shippingAddress: ShippingAddress? = null
)
