package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName

/** The shop's credentials for POST api/v1/auth/sign-in: its password, the user (may be null), terminal and shop. */
data class AuthRequest(
    @SerializedName("password")
    val password: String,
    @SerializedName("user")
    val user: String?,
    @SerializedName("terminal_id")
    val terminalId: String,
    @SerializedName("shop_id")
    val shopId: String,
)
