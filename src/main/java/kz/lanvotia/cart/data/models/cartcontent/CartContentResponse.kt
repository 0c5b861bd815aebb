/*
 * Describes the cart content payload as Moshi reads it from JSON. Each property maps one
 * snake_case key through @Json, and nested objects such as bonuses, calculation, products and
 * shipping go to their own model types. Every property is nullable and defaults to null, so a key
 * missing from the payload yields null instead of failing the parse.
 */
package kz.lanvotia.cart.data.models.cartcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartcontent.Bonuses
import kz.lanvotia.domain.models.cartcontent.Calculation
import kz.lanvotia.domain.models.cartcontent.Customer
import kz.lanvotia.domain.models.cartcontent.LoanLimitInfo
import kz.lanvotia.domain.models.cartcontent.Merchant
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.cartcontent.Receiver
import kz.lanvotia.domain.models.cartcontent.marketing.MarketingUnits
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class CartContentResponse(
    @Json(name = "application_id")
    val applicationId: String? = null,
    @Json(name = "bonuses")
    val bonuses: Bonuses? = null,
    @Json(name = "calculation")
    val calculation: Calculation? = null,
    @Json(name = "cart_id")
    val cartId: String? = null,
    @Json(name = "city_id")
    val cityId: String? = null,
    @Json(name = "client_id")
    val clientId: String? = null,
    @Json(name = "comment")
    val comment: String? = null,
    @Json(name = "customer")
    val customer: Customer? = null,
    @Json(name = "default_promotion")
    val defaultPromotion: String? = null,
    @Json(name = "device_info")
    val deviceInfo: DeviceInfo? = null,
    @Json(name = "marketing_units")
    val marketingUnits: MarketingUnits? = null,
    @Json(name = "merchant")
    val merchant: Merchant? = null,
    @Json(name = "payment")
    val payment: Payment? = null,
    @Json(name = "preorder")
    val preorder: Boolean? = null,
    @Json(name = "products")
    val products: List<ProductCC>? = null,
    @Json(name = "promotions")
    val promotions: List<Promotion>? = null,
    @Json(name = "receiver")
    val receiver: Receiver? = null,
    @Json(name = "service_point_id")
    val servicePointId: String? = null,
    @Json(name = "shipping")
    val shipping: ShippingResponse? = null,
    @Json(name = "signature")
    val signature: String? = null,
    @Json(name = "uuid")
    val uuid: String? = null,
    @Json(name = "loan_limit_info")
    val loanLimitInfo: LoanLimitInfo? = null,
    @Json(name = "id")
    val orderId: String? = null,
    @Json(name = "app_instance_id")
    val appInstanceId: String? = null,
    @Transient
    val newOrderId: String? = null,
    val prePayment: Int? = null,
)
