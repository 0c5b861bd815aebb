/*
 * Describes the checkout-info request body as a Moshi-serialisable data class whose properties map
 * one-to-one onto snake_case JSON keys, with nested cart, customer, payment and shipping objects
 * carried as their own model types.
 */
package kz.lanvotia.cart.data.models.checkoutinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kz.lanvotia.cart.data.models.cartcontent.ShippingRequest
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartcontent.Bonuses
import kz.lanvotia.domain.models.cartcontent.Customer
import kz.lanvotia.domain.models.cartcontent.MarketingUnitsAsString
import kz.lanvotia.domain.models.cartcontent.Merchant
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.cartcontent.Receiver
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo

/**
 * Every property is nullable and all but shippingGroups have a default, so callers must pass
 * shippingGroups (possibly null) while any other property may be left out; separateDelivery starts
 * at false rather than null. The adapter in CheckoutInfoRequestJsonAdapter relies on this
 * declaration order and on which parameters have defaults, so adding, reordering or changing a
 * default here must be matched in its options list, mask bits and constructor lookup.
 */
@JsonClass(generateAdapter = true)
data class CheckoutInfoRequest(
    @Json(name = "application_id") val applicationId: String? = null,
    @Json(name = "bonuses") val bonuses: Bonuses? = null,
    @Json(name = "cart_id") val cartId: String? = null,
    @Json(name = "city_id") val cityId: String? = null,
    @Json(name = "client_id") val clientId: String? = null,
    @Json(name = "comment") val comment: String? = null,
    @Json(name = "customer") val customer: Customer? = null,
    @Json(name = "default_promotion") val defaultPromotion: String? = null,
    @Json(name = "device_info") val deviceInfo: DeviceInfo? = null,
    @Json(name = "marketing_units") val marketingUnits: MarketingUnitsAsString? = null,
    @Json(name = "merchant") val merchant: Merchant? = null,
    @Json(name = "payment") val payment: Payment? = null,
    @Json(name = "preorder") val preorder: Boolean? = null,
    @Json(name = "products") val products: List<ProductCC>? = null,
    @Json(name = "promotions") val promotions: List<Promotion>? = null,
    @Json(name = "receiver") val receiver: Receiver? = null,
    @Json(name = "service_point_id") val servicePointId: String? = null,
    @Json(name = "shipping") val shipping: ShippingRequest? = null,
    @Json(name = "app_instance_id") val appInstanceId: String? = null,
    @Json(name = "shipping_groups") val shippingGroups: List<ShippingGroupsRequest>?,
    @Json(name = "separate_delivery") val separateDelivery: Boolean? = false
)
