/*
 * Request body carrying a list of string items under the JSON key items.
 */
package kz.lanvotia.cart.data.models.shared

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SharedCartProductsRequest(@Json(name = "items") val items: List<String>)
