package kz.lanvotia.mobile.model.checkout.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

/**
 * New order response
 *
 */
@JsonClass(generateAdapter = true)
class NewOrderResponse(
    @Json(name = "order_id")
    val orderId: String,
    val status: String,
) : BaseResponse()
