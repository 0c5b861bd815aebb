/*
 * Holds a comment string and an ApplicationStatus from JSON, both nullable, which
 * OrderStatusResponseJsonAdapter reads and writes.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class OrderStatusResponse(
    @Json(name = "comment") val comment: String?,
    @Json(name = "status") val status: ApplicationStatus?,
) : BaseResponse()
