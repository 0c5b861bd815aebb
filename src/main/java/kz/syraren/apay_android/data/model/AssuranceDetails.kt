package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName

/** Google Pay's assurance details for the card it returns (whether the account and the card holder were verified). */
data class AssuranceDetails(
    @field:SerializedName("accountVerified")
    val accountVerified: Boolean? = null,
    @field:SerializedName("cardHolderAuthenticated")
    val cardHolderAuthenticated: Boolean? = null,
)
