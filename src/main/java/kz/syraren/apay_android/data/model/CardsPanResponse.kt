/*
 * Carries the bank code and type returned for a card number, both nullable.
 */
package kz.syraren.apay_android.data.model

import com.google.gson.annotations.SerializedName

data class CardsPanResponse(
    @field:SerializedName("bank_code")
    val bankCode: String? = null,
    @field:SerializedName("type")
    val type: String? = null,
)
