package kz.lanvotia.checkout.domain.responses

import jq.f_2
import jq.j_2

/**
 * The status property has no name annotation, so its JSON key is the Kotlin name itself.
 */
@j_2(generateAdapter = true)
class UpdateCartResponse(
  @f_2(name = "cart_id") val cartId: String?,
  val status: String?
)
