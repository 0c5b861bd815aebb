/*
 * Pairs an optional delivery address with an optional city id.
 */
package app.cart.shipping

import kz.lanvotia.domain.models.cartcontent.AddressEntity

data class ShippingAddressEntity(
    val address: AddressEntity?,
    val cityId: String?
)
