package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName

/**
 * The outcome of paying (PUT api/v1/payments...): error code "0" when paid, another code when
 * declined; with 3-D Secure the bank's page to open.
 */
data class PaymentEntryResponse(
    @SerializedName("error_code")
    val errorCode: String? = null,
    @SerializedName("is_secure3d")
    val isSecure3D: Boolean? = null,
    @SerializedName("secure3d")
    val secure3D: Secure3D? = null,
)
