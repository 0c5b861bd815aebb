/*
 * Converts an order response into an OrderEntity. Most fields are copied directly, while shipping,
 * addresses and shipping groups go through the remote mappers. Each shipping group's products are
 * resolved by SKU against the order's products and against gift products gathered from promotions
 * of type product.
 */
package app.order.mapping

import java.util.Date
import kz.lanvotia.cart.data.models.order.OrderResponse
import kz.lanvotia.domain.models.cartcontent.ServicesAddressEntity
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.domain.models.products.ProductCC
import mapper.remote.AddressRemoteMapper
import mapper.remote.ShippingMapper
import shipping.ShippingGroupEntity

/**
 * A null shipping or shippingGroups value becomes null in the entity, not an empty value.
 */
fun OrderResponse.toOrderEntity(): OrderEntity {


    return OrderEntity(
        appInstanceId = appInstanceId,
        applicationId = applicationId,
        bonuses = bonuses,
        calculation = calculation,
        cancelAvailable = cancelAvailable,
        cartId = cartId,
        cityId = cityId,
        clientId = clientId,
        comment = comment,
        createdAt = createdAt,
        expiredAt = expiredAt,
        customer = customer,


        deviceInfo = deviceInfo,
        externalId = externalId,
        id = id,
        marketingUnits = marketingUnits,
        merchant = merchant,
        payment = payment,
        preorder = preorder,
        products = products,
        promotions = promotions,
        receiver = receiver,
        servicePointId = servicePointId,
        shipping = shipping?.let { it1 -> ShippingMapper.toEntity(it1) },
        status = status,
        updatedAt = updatedAt,
        receiptLink = receiptLink,
        isRetail = isRetail,
        receiptFileName = receiptFileName,
        shippingGroups = shippingGroups?.map { group ->
            val giftsInCart =
                promotions?.filter { it.type == "product" }
                    ?.fold(mutableListOf<ProductCC>()) { acc, promotionRemote ->
                        acc.addAll(promotionRemote.getProducts().map { product ->
                            val title = product.title
                            // Each gift copy uses the model as its title when the title is null or
                            // empty. It is tagged product_and_gift when the promotion's isRequired
                            // is true, and set_is_cheaper otherwise, including when isRequired is
                            // null.
                            product.copy(
                                title = if (title.isNullOrEmpty()) product.model else product.title,
                                promotionTypes = if (promotionRemote.isRequired == true) listOf(
                                    "product_and_gift"
                                ) else listOf("set_is_cheaper")
                            )
                        })
                        // The gift list is rebuilt for every group and gives the same result each
                        // time. When promotions is null the list is null, so every gift lookup
                        // returns null.
                        acc
                    }
            // Each SKU in the group emits two entries: the matching order product and the matching
            // gift, and either may be null. A group with 2 SKUs therefore yields 4 entries. A
            // missing group date becomes the current time, and the shipping address and tracking
            // number are null when the group has no delivery.
            ShippingGroupEntity(
                email = group.email,
                pickup = group.pickup,
                products = group.products?.flatMap { productJson ->
                    listOf(
                        products?.firstOrNull { it.sku == productJson.sku },
                        giftsInCart?.firstOrNull { it.sku == productJson.sku }
                    )
                },
                date = group.date ?: Date(),
                shippingTime = group.shippingTime,
                slot = group.slot,
                id = group.id,
                type = group.type,
                servicesAddresses = group.servicesAddresses?.map { serviceAddressRemote ->
                    ServicesAddressEntity(
                        address = serviceAddressRemote.address?.let { addrRemote -> AddressRemoteMapper.toEntity(addrRemote) },
                        skus = serviceAddressRemote.skus,
                        time = serviceAddressRemote.time,
                    )
                },
                deliveryService = group.deliveryService,
                shippingAddress = group.delivery?.address?.let { address ->
                    AddressRemoteMapper.toEntity(address)
                },
                deliveryTrackingNumber = group.delivery?.deliveryTrackingNumber
            )
        }
    )
}
