package kz.lanvotia.broker.data.model.cartcontent

import jq.f_2
import jq.j_2

/**
 * Every field is nullable, so a partial or empty object still parses.
 */
@j_2(generateAdapter = true)
data class ServicesAddressLocal(
    @f_2(name = "address") val address: AddressLocal?,
    @f_2(name = "skus") val skus: List<String>?,
    @f_2(name = "time") val time: String?,
)
