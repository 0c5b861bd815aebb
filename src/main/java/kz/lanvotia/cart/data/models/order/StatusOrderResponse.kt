/*
 * Wraps one required OrderResponse, taken from the "order" key, in the shared BaseResponse
 * envelope.
 */
package kz.lanvotia.cart.data.models.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class StatusOrderResponse(
	@Json(name = "order") val order: OrderResponse
) : BaseResponse()
