package kz.lanvotia.cart.data.models.checkoutinfo

import jq.f_2
import jq.j_2

/**
 * Both fields default to null, so either key may be absent.
 */
@j_2(generateAdapter = true)
class ShippingGroupsProductsRequest(
    @f_2(name = "sku")
    val sku: String? = null,
    @f_2(name = "quantity")
    val quantity: Int? = null,
)
