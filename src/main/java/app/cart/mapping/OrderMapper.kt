/*
 * Turns an order entity into cart content with one extension function. Top-level fields are copied
 * positionally. Each nested order part is rebuilt as its cart-side type. The order id is written
 * onto the finished object afterwards as a string.
 */
package app.cart.mapping

import kz.lanvotia.domain.models.cartcontent.Bonuses
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Contact
import kz.lanvotia.domain.models.cartcontent.Customer
import kz.lanvotia.domain.models.cartcontent.Document
import kz.lanvotia.domain.models.cartcontent.Merchant
import kz.lanvotia.domain.models.cartcontent.Organization
import kz.lanvotia.domain.models.cartcontent.Receiver
import kz.lanvotia.domain.models.cartcontent.marketing.Giftcard
import kz.lanvotia.domain.models.cartcontent.marketing.MarketingUnits
import kz.lanvotia.domain.models.cartcontent.marketing.Promocode
import kz.lanvotia.domain.models.order.OrderEntity

/**
 * Rebuilds cart content from an order. Null nested parts stay null, every product is marked
 * available, and the customer's status, which the order does not carry, is null.
 */
fun OrderEntity.toCartContent(): CartContentEntity {
    // Arguments are positional, so their order must match the CartContentEntity constructor
    // exactly. Swapping two fields of the same type would still compile and misplace data. The
    // bare null after the customer block fills a slot the order gives no value for.
    return CartContentEntity(
        applicationId,
        bonuses?.let { Bonuses(it.amount, it.amountUsd) },
        calculation,
        cartId,
        cityId,
        clientId,
        comment,
        customer?.let { customer ->
            Customer(
                customer.birthDate,
                customer.childsQuantity,
                customer.city,
                customer.contact?.let { Contact(it.email, it.phone, it.phones) },
                customer.customerType,
                customer.documents?.map { Document(it.expireDate, it.issueDate, it.issuedOrganization, it.number) },
                customer.firstName,
                customer.gender,
                customer.lastName,
                customer.maritalStatus,
                customer.middleName,
                null,
                customer.taxCode
            )
        },
        null,
        deviceInfo,
        marketingUnits?.let { marketing ->
            MarketingUnits(
                marketing.giftCards?.map {
                    // The discount and discountUsd pair is passed twice, so both discount slots of
                    // each gift card get the same numbers. The leading null and the two empty
                    // lists fill slots with no source in the order.
                    Giftcard(
                        null,
                        emptyList(),
                        it.code,
                        it.expiredAt,
                        it.operationId,
                        it.discount,
                        it.discountUsd,
                        emptyList(),
                        it.discount,
                        it.discountUsd
                    )
                },
                marketing.promocode?.let {
                    // Only one promocode is carried, not a list. The order-level discount fills
                    // the first amount pair, while totalDiscount and discountUsd fill the last
                    // pair.
                    Promocode(
                        null,
                        emptyList(),
                        it.code,
                        it.expiredAt,
                        it.operationId,
                        it.orderDiscount,
                        it.orderDiscountUsd,
                        emptyList(),
                        it.totalDiscount,
                        it.discountUsd
                    )
                }
            )
        },
        merchant?.let {
            // Merchant fields are copied one by one. A null merchant on the order leaves the
            // cart's merchant null.
            Merchant(
                it.city,
                it.delegateToken,
                it.firstName,
                it.lastName,
                it.merchantId,
                it.middleName
            )
        },
        payment,
        preorder,
        products?.map { it.copy(isAvailable = true) },
        promotions,
        receiver?.let { receiver ->
            Receiver(
                receiver.additionalPhone,
                receiver.email,
                receiver.firstName,
                receiver.isOrganization,
                receiver.lastName,
                receiver.organization?.let { Organization(it.address, it.bik, it.bin, it.iic, it.name) },
                receiver.phone,
                receiver.phones?.filterNotNull()
            )
        },
        servicePointId,
        shipping,
    ).apply {
        // The qualified this makes the id come from the order, not from the cart entity that apply
        // is working on.
        orderId = this@toCartContent.id.toString()
    }
}
