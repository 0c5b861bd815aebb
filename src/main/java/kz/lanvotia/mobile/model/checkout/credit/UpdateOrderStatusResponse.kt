/*
 * Response model with a nullable order id and status, read from the JSON keys "order_id" and
 * "status", extending BaseResponse.
 */
package kz.lanvotia.mobile.model.checkout.credit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class UpdateOrderStatusResponse constructor(
    @Json(name = "order_id")
    val orderId: String?,
    @Json(name = "status")
    val status: String?
) : BaseResponse()
