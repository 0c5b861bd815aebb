/*
 * Holds one element of LoanConditionsResponse's loanConditions list, and Moshi reads it through
 * LoanConditionJsonAdapter. Every property is nullable, and the JSON key "id" fills loanId.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoanCondition(
    @Json(name = "currency") val currency: String?,
    @Json(name = "id") val loanId : String?,
    @Json(name = "monthlyPayment") val monthlyPayment: Int?,
    @Json(name = "overpayment") val overpayment: Int?, //Переплата
    @Json(name = "productCode") val productCode: String?,
    @Json(name = "term") val term: Int?,
    @Json(name = "partnerCode") val partnerCode : String? //Код партнера
)
