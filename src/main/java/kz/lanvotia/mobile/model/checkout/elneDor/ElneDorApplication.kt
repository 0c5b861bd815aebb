/*
 * Maps a JSON object onto six nullable properties, taking the key "id" as applicationId. Moshi has
 * no built-in adapter for java.util.Date, so one must be registered for createdAt to be read.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class ElneDorApplication(
    @Json(name = "createdAt") val createdAt: Date?,
    @Json(name = "customer") val customer: SyraRenCustomer?,
    @Json(name = "id") val applicationId : String?,
    @Json(name = "loanDetails") val loanDetails: SyraRenLoanDetails?,
    @Json(name = "orderDetails") val orderDetails: SyraRenOrderDetails?,
    @Json(name = "status") val status: ApplicationStatus?
) : BaseResponse()
