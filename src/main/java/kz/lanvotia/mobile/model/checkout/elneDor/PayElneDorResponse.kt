/*
 * Holds paymentId and paymentUrl strings from JSON, both nullable, which
 * PayElneDorResponseJsonAdapter reads and writes.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class PayElneDorResponse(
    @Json(name = "paymentId") val paymentId: String?,
    @Json(name = "paymentUrl") val paymentUrl: String?
) : BaseResponse()
