/*
 * Response model giving an optional payment identifier and payment URL, both read from JSON keys
 * with matching names.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class PayElneDorResponse(

    @Json(name = "paymentId")
    val paymentId: String?,

    @Json(name = "paymentUrl")
    val paymentUrl: String?

) : BaseResponse()
