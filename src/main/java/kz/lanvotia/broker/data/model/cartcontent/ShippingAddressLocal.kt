package kz.lanvotia.broker.data.model.cartcontent

import jq.f_2
import jq.j_2

/**
 * Both fields are nullable; cityId maps to the snake_case key "city_id".
 */
@j_2(generateAdapter = true)
data class ShippingAddressLocal(
    @f_2(name = "address") val address: AddressLocal?,
    @f_2(name = "city_id") val cityId: String?,
)
