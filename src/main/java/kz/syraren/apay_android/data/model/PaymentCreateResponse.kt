package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName

/** The payment just created (POST api/v1/payments): its id. */
data class PaymentCreateResponse(
    @SerializedName("id")
    val id: String? = null,
)
