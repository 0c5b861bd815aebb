/*
 * Turns a domain checkout-info entity into the request model sent for checkout. Most fields are
 * copied one to one. Shipping, delivery and service addresses go through the toRequest extensions
 * from mapper.remote, and each shipping group, with its products and service addresses, is rebuilt
 * as request objects.
 */
package soltatro

import kz.lanvotia.cart.data.models.cartcontent.ServicesAddressRequest
import kz.lanvotia.cart.data.models.checkoutinfo.CheckoutInfoRequest
import kz.lanvotia.cart.data.models.checkoutinfo.DeliveryAddressRequest
import kz.lanvotia.cart.data.models.checkoutinfo.ShippingGroupsProductsRequest
import kz.lanvotia.cart.data.models.checkoutinfo.ShippingGroupsRequest
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import mapper.remote.toRequest

object CheckoutInfoMapper {

        /**
         * Static for Java callers. The entity's isSplitDelivery becomes separateDelivery, and a
         * null shipping or shippingGroups stays null, while an empty group list maps to an empty
         * list.
         */
        @JvmStatic
        fun toCheckoutInfoRequest(
            entity: CheckoutInfoEntity
        ): CheckoutInfoRequest {
            // Each group's delivery is always wrapped in a DeliveryAddressRequest, even when
            // groups.delivery is null, so the request then carries a wrapper whose address is
            // null. A null product entry still becomes a ShippingGroupsProductsRequest, with both
            // sku and quantity null. productId is sent under the name sku.
            return CheckoutInfoRequest(
                applicationId = entity.applicationId,
                bonuses = entity.bonuses,
                cartId = entity.cartId,
                cityId = entity.cityId,
                clientId = entity.clientId,
                comment = entity.comment,
                customer = entity.customer,
                defaultPromotion = entity.defaultPromotion,
                deviceInfo = entity.deviceInfo,
                marketingUnits = entity.marketingUnits,
                merchant = entity.merchant,
                payment = entity.payment,
                preorder = entity.preorder,
                products = entity.products,
                promotions = entity.promotions,
                receiver = entity.receiver,
                servicePointId = entity.servicePointId,
                shipping = entity.shipping?.toRequest(),
                appInstanceId = entity.appInstanceId,
                separateDelivery = entity.isSplitDelivery,
                shippingGroups = entity.shippingGroups?.map { groups ->
                    ShippingGroupsRequest(
                        date = groups.date,
                        delivery = DeliveryAddressRequest(
                            address = groups.delivery?.toRequest()
                        ),
                        digitalAddressRequest = groups.digitalAddressRequest,
                        pickup = groups.pickup,
                        productQuantity = groups.productQuantity,
                        products = groups.products?.map { product ->
                            ShippingGroupsProductsRequest(
                                sku = product?.productId,
                                quantity = product?.quantity,
                            )
                        },
                        servicesAddresses = groups.servicesAddresses?.map {addresses ->
                            ServicesAddressRequest(
                                address = addresses?.address?.toRequest(),
                                skus = addresses?.skus,
                                time = addresses?.time
                            )
                        },
                        shippingTime = groups.shippingTime,
                        slot = groups.slot,
                        type = groups.type,
                        deliveryService = groups.deliveryService

                    )
                }
            )
        }
    }
