package mapper.remote

import kz.lanvotia.cart.data.models.cartcontent.AddressRequest
import kz.lanvotia.cart.data.models.cartcontent.ShippingRequest
import kz.lanvotia.domain.models.cartcontent.AddressEntity
import kz.lanvotia.domain.models.cartcontent.ShippingEntity

/** Extension forms of the mappers' toRequest, as the checkout info mapper calls them. */
fun ShippingEntity.toRequest(): ShippingRequest = ShippingMapper.toRequest(this)

fun AddressEntity.toRequest(): AddressRequest = AddressRemoteMapper.toRequest(this)
