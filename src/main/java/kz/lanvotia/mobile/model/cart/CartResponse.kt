/*
 * Wraps a non-null Cart read from the capitalised JSON key Cart and extends BaseResponse.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class CartResponse(
    @Json(name = "Cart") val cart: Cart
) : BaseResponse()
