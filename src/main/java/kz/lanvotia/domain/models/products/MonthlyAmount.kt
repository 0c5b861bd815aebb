/*
 * Holds one monthly payment option: amount per month, optional sku, month count, type and display
 * title; the getters below only re-expose those values and are not written to JSON.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class MonthlyAmount(
    @Json(name = "monthly_amount")
    val monthlyAmount: Double,
    val sku: String?,
    val months: Int,
    val type: String,
    @Json(name = "type_title")
    val typeTitle: String,
) : Serializable {
    // The names the main page's fresh-goods block reads.
    val title: String get() = typeTitle
    val value: Double get() = monthlyAmount
    val paymentsTotal: Int get() = months

    companion object {
        private const val serialVersionUID: Long = 123
    }
}
