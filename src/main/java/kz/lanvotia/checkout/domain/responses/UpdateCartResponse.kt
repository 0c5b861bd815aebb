/*
 * Holds a cart update result: cartId from the key cart_id, and status, both nullable.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateCartResponse(
  @Json(name = "cart_id") val cartId: String?,
  val status: String?
)
