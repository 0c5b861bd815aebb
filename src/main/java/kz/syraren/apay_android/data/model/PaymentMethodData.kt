package kz.syraren.apay_android.data.model

/**
 * Every field is nullable with a null default, so a payload missing any key still maps; callers
 * must null-check before use. Keys come from the annotation names.
 */
data class PaymentMethodData(
    @bo.SerializedName("description")
    val description: String? = null,
    @bo.SerializedName("tokenizationData")
    val tokenizationData: TokenizationData? = null,
    @bo.SerializedName("type")
    val type: String? = null,
    @bo.SerializedName("info")
    val info: GooglePayInfo? = null,
)
