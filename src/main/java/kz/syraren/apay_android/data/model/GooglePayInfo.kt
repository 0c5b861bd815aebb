package kz.syraren.apay_android.data.model

import bo.JsonKey

/**
 * All fields default to null; billingAddress uses the camelCase keys of BillingAddress.
 */
data class GooglePayInfo(
    @field:JsonKey("cardNetwork")
    val cardNetwork: String? = null,
    @field:JsonKey("cardDetails")
    val cardDetails: String? = null,
    @field:JsonKey("billingAddress")
    val billingAddress: BillingAddress? = null,
    @field:JsonKey("assuranceDetails")
    val assuranceDetails: AssuranceDetails? = null,
)
