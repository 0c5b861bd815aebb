package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName
import sdk.config.SdkConfig

/**
 * Defaults come from the screen size that initSyraRenSDK measured, and may be null.
 */
data class GooglePaymentParams(
    @SerializedName("screen_height")
    val screenHeight: Int? = SdkConfig.screenHeight,
    @SerializedName("screen_width")
    val screenWidth: Int? = SdkConfig.screenWidth
)
