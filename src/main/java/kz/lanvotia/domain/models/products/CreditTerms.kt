/*
 * Credit terms with a nullable label, an amount kept as text and a required month count, each
 * stored under a snake_case JSON key.
 */
package kz.lanvotia.domain.models.products

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditTerms(
    @Json(name = "credit_type_label") val creditTypeLabel: String?,
    @Json(name = "amount") val amount: String?,
    @Json(name = "month_num") val monthNum: Int,
) : Serializable  {
    companion object {
        private const val serialVersionUID = 1L
    }
}
