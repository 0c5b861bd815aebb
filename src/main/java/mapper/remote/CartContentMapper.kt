/*
 * Builds the domain cart from a cart response by copying each field to the field of the same name.
 * Only the nested shipping block is converted, through ShippingMapper, and this object maps in one
 * direction only.
 */
package mapper.remote

import kz.lanvotia.cart.data.models.cartcontent.CartContentResponse
import kz.lanvotia.domain.models.cartcontent.CartContentEntity

object CartContentMapper {
    /**
     * Shipping is converted only when present, so a missing block stays null instead of becoming
     * an empty entity; every other field, products and payment included, is passed on as the same
     * reference.
     */
    fun toEntity(response: CartContentResponse): CartContentEntity = CartContentEntity(
        applicationId = response.applicationId,
        bonuses = response.bonuses,
        calculation = response.calculation,
        cartId = response.cartId,
        cityId = response.cityId,
        clientId = response.clientId,
        comment = response.comment,
        customer = response.customer,
        defaultPromotion = response.defaultPromotion,
        deviceInfo = response.deviceInfo,
        marketingUnits = response.marketingUnits,
        merchant = response.merchant,
        payment = response.payment,
        preorder = response.preorder,
        products = response.products,
        promotions = response.promotions,
        receiver = response.receiver,
        servicePointId = response.servicePointId,
        shipping = response.shipping?.let { ShippingMapper.toEntity(it) },
        signature = response.signature,
        uuid = response.uuid,
        loanLimitInfo = response.loanLimitInfo,
        orderId = response.orderId,
        appInstanceId = response.appInstanceId,
        newOrderId = response.newOrderId,
        prePayment = response.prePayment
    )
}
