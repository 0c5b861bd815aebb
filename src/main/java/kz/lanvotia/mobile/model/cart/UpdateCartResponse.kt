/*
 * A cart update response holding a nullable cart id and status, mapped from "cart_id" and
 * "status", that extends BaseResponse.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class UpdateCartResponse(
    @Json(name = "cart_id")
    val cartId: String?,
    val status: String?
): BaseResponse()
