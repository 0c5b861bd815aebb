/*
 * Converts shipping data between the response, domain and request models with two mirror-image
 * functions that walk the same tree. That tree holds the top-level shipping fields, an optional
 * delivery block with its own address plus an optional shipping address with a city id, and an
 * optional list of service addresses tied to skus and a time. Each address inside is passed to
 * AddressRemoteMapper, and a null at any level stays null.
 */
package mapper.remote

import kz.lanvotia.cart.data.models.cartcontent.ShippingRequest
import kz.lanvotia.cart.data.models.cartcontent.ShippingResponse
import kz.lanvotia.domain.models.cartcontent.DeliveryEntity
import kz.lanvotia.domain.models.cartcontent.ServicesAddressEntity
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.cart.data.models.cartcontent.DeliveryRequest
import kz.lanvotia.cart.data.models.cartcontent.ServicesAddressRequest
import kz.lanvotia.cart.data.models.cartcontent.ShippingAddressRequest
import delivery.DeliveryAddressEntity

/**
 * Keeps no state; each call builds new objects from its argument alone.
 */
object ShippingMapper {
    /**
     * A null delivery, shippingAddress or address leaves only that branch null, so a response with
     * delivery set but delivery.address null gives a DeliveryEntity with no address while its
     * shippingAddress can still be filled. servicesAddresses keeps its length and order, and a
     * null list stays null rather than becoming empty.
     */
    fun toEntity(response: ShippingResponse): ShippingEntity = ShippingEntity(
        comment = response.comment,
        date = response.date,
        delivery = response.delivery?.let { delivery ->
            DeliveryEntity(
                address = delivery.address?.let { AddressRemoteMapper.toEntity(it) },
                date = delivery.date,
                digitalAddress = delivery.digitalAddress,
                pickupAddress = delivery.pickupAddress,
                shippingAddress = delivery.shippingAddress?.let { shipping ->
                    DeliveryAddressEntity(
                        address = shipping.address?.let { AddressRemoteMapper.toEntity(it) },
                        cityId = shipping.cityId
                    )
                },
                subtype = delivery.subtype,
                type = delivery.type
            )
        },
        digitalAddress = response.digitalAddress,
        pickup = response.pickup,
        servicesAddresses = response.servicesAddresses?.map { serviceAddress ->
            ServicesAddressEntity(
                address = serviceAddress.address?.let { AddressRemoteMapper.toEntity(it) },
                skus = serviceAddress.skus,
                time = serviceAddress.time
            )
        },
        type = response.type,
        shippingTime = response.shippingTime,
        shippingTimeLabel = response.shippingTimeLabel,
        slot = response.slot,
        deliveryService = response.deliveryService,
        deliveryTrackingNumber = response.deliveryTrackingNumber
    )

    /**
     * Builds the request from the same fields in the same shape, with DeliveryAddressEntity
     * becoming ShippingAddressRequest; deliveryTrackingNumber is read only in toEntity and is not
     * passed to the request.
     */
    fun toRequest(entity: ShippingEntity): ShippingRequest = ShippingRequest(
        comment = entity.comment,
        date = entity.date,
        delivery = entity.delivery?.let { delivery ->
            DeliveryRequest(
                address = delivery.address?.let { AddressRemoteMapper.toRequest(it) },
                date = delivery.date,
                digitalAddress = delivery.digitalAddress,
                pickupAddress = delivery.pickupAddress,
                shippingAddress = delivery.shippingAddress?.let { shipping ->
                    ShippingAddressRequest(
                        address = shipping.address?.let { AddressRemoteMapper.toRequest(it) },
                        cityId = shipping.cityId
                    )
                },
                subtype = delivery.subtype,
                type = delivery.type
            )
        },
        digitalAddress = entity.digitalAddress,
        pickup = entity.pickup,
        servicesAddresses = entity.servicesAddresses?.map { serviceAddress ->
            ServicesAddressRequest(
                address = serviceAddress.address?.let { AddressRemoteMapper.toRequest(it) },
                skus = serviceAddress.skus,
                time = serviceAddress.time
            )
        },
        type = entity.type,
        shippingTime = entity.shippingTime,
        shippingTimeLabel = entity.shippingTimeLabel,
        slot = entity.slot,
        deliveryService = entity.deliveryService
    )
}
