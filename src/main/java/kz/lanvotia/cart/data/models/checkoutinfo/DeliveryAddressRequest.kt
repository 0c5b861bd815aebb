/*
 * Wraps a single nullable AddressRequest that is read from and written to JSON under the "address"
 * key.
 */
package kz.lanvotia.cart.data.models.checkoutinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kz.lanvotia.cart.data.models.cartcontent.AddressRequest

@JsonClass(generateAdapter = true)
class DeliveryAddressRequest(
    @Json(name = "address") val address: AddressRequest?
)
