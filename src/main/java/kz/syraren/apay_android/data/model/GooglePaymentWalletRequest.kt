package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName
import sdk.config.SdkConfig

/**
 * A receipt is requested only when SdkConfig.email is non-null, and is sent to that address.
 */
data class GooglePaymentWalletRequest(
    @SerializedName("send_receipt")
    val sendReceipt: Boolean? = SdkConfig.email != null,
    @SerializedName("wallet")
    val wallet: GooglePaymentWallet? = null,
    @SerializedName("email")
    val email: String? = SdkConfig.email,
    @SerializedName("params")
    val params: GooglePaymentParams? = GooglePaymentParams()
)
