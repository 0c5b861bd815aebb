package delivery

import java.io.Serializable
import kz.lanvotia.domain.models.cartcontent.AddressEntity

/** The delivery's shipping address with the city it lies in. */
data class DeliveryAddressEntity(
    val address: AddressEntity? = null,
    val cityId: String? = null,
) : Serializable
