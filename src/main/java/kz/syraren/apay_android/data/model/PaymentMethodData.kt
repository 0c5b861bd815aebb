/*
 * Holds a payment method's description, type, tokenization data and info, each bound by Gson to
 * the JSON key named in its annotation.
 */
package kz.syraren.apay_android.data.model

/**
 * Every field defaults to null, so any key missing from the JSON leaves that field null.
 */
data class PaymentMethodData(
    @com.google.gson.annotations.SerializedName("description")
    val description: String? = null,
    @com.google.gson.annotations.SerializedName("tokenizationData")
    val tokenizationData: TokenizationData? = null,
    @com.google.gson.annotations.SerializedName("type")
    val type: String? = null,
    @com.google.gson.annotations.SerializedName("info")
    val info: GooglePayInfo? = null,
)
