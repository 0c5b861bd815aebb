/*
 * Holds Google Pay card data decoded by Gson: the network and details as strings, plus nested
 * BillingAddress and AssuranceDetails objects, all nullable.
 */
package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName

data class GooglePayInfo(
    @field:SerializedName("cardNetwork")
    val cardNetwork: String? = null,
    @field:SerializedName("cardDetails")
    val cardDetails: String? = null,
    @field:SerializedName("billingAddress")
    val billingAddress: BillingAddress? = null,
    @field:SerializedName("assuranceDetails")
    val assuranceDetails: AssuranceDetails? = null,
)
