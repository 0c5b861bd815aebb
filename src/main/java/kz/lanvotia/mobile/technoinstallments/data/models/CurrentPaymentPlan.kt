/*
 * Holds one payment plan entry from JSON: amounts as Double, penalty as Int, date as
 * java.util.Date, and status and payment keys as strings, each optional.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class CurrentPaymentPlan(
    @Json(name = "amount") val amount: Double?,
    @Json(name = "currency") val currency: String?,
    @Json(name = "date") val date: Date?,
    @Json(name = "penalty") val penalty: Int?,
    @Json(name = "status") val status: String?,
    @Json(name = "totalAmount") val totalAmount: Double?,
    @Json(name = "paymentKey") val paymentKey: String?,
    @Json(name = "fullPaymentKey") val fullPaymentKey: String?
)
