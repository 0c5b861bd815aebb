package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName
import sdk.config.SdkConfig

/**
 * Defaults come from SdkConfig's errorCode and statusCode, not from any measured screen size, and
 * may be null.
 */
data class GooglePaymentParams(
    @SerializedName("screen_height")
    val screenHeight: Int? = SdkConfig.errorCode,
    @SerializedName("screen_width")
    val screenWidth: Int? = SdkConfig.statusCode
)
