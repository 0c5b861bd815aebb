/*
 * An error body: an optional Error with code, message and status, and a list of Stock entries,
 * each pairing a required sku with a required quantity. No parameter has a default value.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NoProductsError(@Json(name = "error") val error: Error?,
                      @Json(name = "stock") @JvmField val stock: List<Stock>?) {

    @JsonClass(generateAdapter = true)
    class Error(@Json(name = "code") val code: Int?,
                @Json(name = "message") val message: String?,
                @Json(name = "status") val status: String?)

    @JsonClass(generateAdapter = true)
    class Stock(@Json(name = "sku") @JvmField val sku: String,
                @Json(name = "quantity") @JvmField val quantity: Int)
}
