/*
 * Describes the body of a loan-approved event: seven required fields, two of them string lists,
 * and an event name that defaults to ecom_loan_approved when the caller does not give one.
 */
package kz.lanvotia.mobile.model.weldevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoanApprovedRequest(
    @Json(name = "category")
    val category: List<String>,
    @Json(name = "prepay")
    val prepay: String,
    @Json(name = "value")
    val value: String,
    @Json(name = "sum")
    val sum: String,
    @Json(name = "city_id")
    val cityId: String,
    @Json(name = "sku")
    val sku: List<String>,
    @Json(name = "link")
    val link: String,
    @Json(name = "event")
    val event: String = "ecom_loan_approved",
)
