/*
 * Payment body serialized by Gson, with each private field written under its SerializedName key.
 */
package app.product

import com.google.gson.annotations.SerializedName

class Payment2(
    @SerializedName("amount") private val amount: Double,
    @SerializedName("company_id") private val companyId: String?,
)
