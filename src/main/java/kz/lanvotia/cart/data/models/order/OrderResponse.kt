/*
 * Holds one order as returned by the server, decoded by Moshi from a JSON object whose snake_case
 * keys are mapped to camelCase properties through the @Json names. Nested objects and lists, such
 * as the calculation, payment, shipping and shipping groups, are decoded by the adapters of their
 * own types.
 */
package kz.lanvotia.cart.data.models.order

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.cart.data.models.cartcontent.ShippingResponse
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartcontent.Calculation
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.order.Bonuses
import kz.lanvotia.domain.models.order.Customer
import kz.lanvotia.domain.models.order.MarketingUnits
import kz.lanvotia.domain.models.order.Merchant
import kz.lanvotia.domain.models.order.Receiver
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo

/**
 * The generated adapter reads JSON keys, not Kotlin names, so check_file_name fills
 * receiptFileName. Every property is nullable, so an absent or null key becomes null instead of
 * failing the parse. createdAt and expiredAt are Date values and need a Date adapter registered on
 * the Moshi instance, since Moshi has none built in. updatedAt stays the raw string.
 */
@JsonClass(generateAdapter = true)
data class OrderResponse(

    @Json(name = "app_instance_id") val appInstanceId: String?,
    @Json(name = "application_id") val applicationId: String?,
    @Json(name = "bonuses") val bonuses: Bonuses?,
    @Json(name = "calculation") val calculation: Calculation?,
    @Json(name = "cancel_available") val cancelAvailable: Boolean?,
    @Json(name = "cart_id") val cartId: String?,
    @Json(name = "city_id") val cityId: String?,
    @Json(name = "client_id") val clientId: String?,
    @Json(name = "comment") val comment: String?,
    @Json(name = "created_at") val createdAt: Date?,
    @Json(name = "expired_at") val expiredAt: Date?,
    @Json(name = "customer") val customer: Customer?,
    @Json(name = "device_info") val deviceInfo: DeviceInfo?,
    @Json(name = "external_id") val externalId: String?,
    @Json(name = "id") val id: Long?,
    @Json(name = "marketing_units") val marketingUnits: MarketingUnits?,
    @Json(name = "merchant") val merchant: Merchant?,
    @Json(name = "payment") val payment: Payment?,
    @Json(name = "preorder") val preorder: Boolean?,
    @Json(name = "products") val products: List<ProductCC>?,
    @Json(name = "promotions") val promotions: List<Promotion>?,
    @Json(name = "receiver") val receiver: Receiver?,
    @Json(name = "service_point_id") val servicePointId: String?,
    @Json(name = "shipping") val shipping: ShippingResponse?,
    @Json(name = "status") val status: String?,
    @Json(name = "updated_at") val updatedAt: String?,
    @Json(name = "receipt_link") val receiptLink: String?,
    @Json(name = "is_retail") val isRetail: Boolean?,
    @Json(name = "check_file_name") val receiptFileName: String?,
    @Json(name = "shipping_groups") val shippingGroups: List<OrderDetailsShippingGroupsResponse>?,
)
