/*
 * Holds the shared cart identifier read from the JSON key shared_cart_id, which may be null.
 */
package kz.lanvotia.cart.data.models.shared

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SharedCartIdResponse(@Json(name = "shared_cart_id") val sharedCartId: String?)
