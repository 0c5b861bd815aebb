package kz.syraren.apay_android.data.model

import bo.JsonKey

/** Google Pay's assurance details for the card it returns (whether the account and the card holder were verified). */
data class AssuranceDetails(
    @field:JsonKey("accountVerified")
    val accountVerified: Boolean? = null,
    @field:JsonKey("cardHolderAuthenticated")
    val cardHolderAuthenticated: Boolean? = null,
)
