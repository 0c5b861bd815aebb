package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName
import sdk.config.SdkConfig

/**
 * A receipt is requested only when SdkConfig.token is non-null, and that same value is sent as the
 * email.
 */
data class GooglePaymentWalletRequest(
    @SerializedName("send_receipt")
    val sendReceipt: Boolean? = SdkConfig.token != null,
    @SerializedName("wallet")
    val wallet: GooglePaymentWallet? = null,
    @SerializedName("email")
    val email: String? = SdkConfig.token,
    @SerializedName("params")
    val params: GooglePaymentParams? = GooglePaymentParams()
)
