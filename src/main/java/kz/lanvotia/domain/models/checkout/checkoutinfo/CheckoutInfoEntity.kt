/*
 * Collects the checkout data in one Serializable value: cart, customer, receiver, merchant,
 * payment, shipping, products, promotions, bonuses and device details. Types from the cartcontent
 * package are named in full, which keeps them apart from this package's own Bonuses.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import java.io.Serializable

import kz.lanvotia.domain.models.cartcontent.MarketingUnitsAsString
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo

import app.shipping.ShippingGroupsEntity as ShippingDetails

/**
 * Every field has a default, and appInstanceId is the only var. isSplitDelivery defaults to false
 * and shippingGroups to an empty list rather than null.
 */
data class CheckoutInfoEntity(
    val applicationId: String? = null,
    val bonuses: kz.lanvotia.domain.models.cartcontent.Bonuses? = null,
    val cartId: String? = null,
    val cityId: String? = null,
    val clientId: String? = null,
    val comment: String? = null,
    val customer: kz.lanvotia.domain.models.cartcontent.Customer? = null,
    val defaultPromotion: String? = null,
    val deviceInfo: DeviceInfo? = null,
    val marketingUnits: MarketingUnitsAsString? = null,
    val merchant: kz.lanvotia.domain.models.cartcontent.Merchant? = null,
    val payment: kz.lanvotia.domain.models.cartcontent.Payment? = null,
    val preorder: Boolean? = null,
    val products: List<ProductCC>? = null,
    val promotions: List<kz.lanvotia.domain.models.Promotion>? = null,
    val receiver: kz.lanvotia.domain.models.cartcontent.Receiver? = null,
    val servicePointId: String? = null,
    val shipping: ShippingEntity? = null,
    var appInstanceId: String? = null,
    val isSplitDelivery: Boolean? = false,
    val shippingGroups: List<ShippingDetails>? = emptyList(),
) : Serializable
