/*
 * Pairs a wallet token with a type tag that defaults to "GooglePay".
 */
package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName

data class GooglePaymentWallet(
    @SerializedName("type")
    val type: String = "GooglePay",
    @SerializedName("token")
    val token: String? = null
)
