/*
 * Moshi model for a loan's terms: amount, fee, monthly payment, overpayment and term are whole
 * numbers, currency and product fields are strings, and each field is null when its key is absent.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SyraRenLoanDetails(
    @Json(name = "amount") val amount: Int?,
    @Json(name = "currency") val currency: String?,
    @Json(name = "fee") val fee: Int?,
    @Json(name = "monthlyPayment") val monthlyPayment: Int?,
    @Json(name = "overpayment") val overpayment: Int?,
    @Json(name = "payType") val payType: String?,
    @Json(name = "productType") val productType: String?,
    @Json(name = "productCode") val productCode: String?,
    @Json(name = "term") val term: Int?,
)
