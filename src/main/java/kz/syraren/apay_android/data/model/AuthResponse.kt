package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName

/** The token that the next requests send (sign-in, or one tied to a payment after update-token). */
data class AuthResponse(
    @SerializedName("access_token")
    val accessToken: String? = null,
)
