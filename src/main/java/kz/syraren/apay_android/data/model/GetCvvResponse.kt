/*
 * Carries a non-null flag saying whether a CVV must be requested.
 */
package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName

data class GetCvvResponse(
    @field:SerializedName("request_cvv")
    val requestCvv: Boolean,
)
