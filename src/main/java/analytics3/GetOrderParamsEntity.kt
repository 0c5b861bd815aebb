/*
 * Holds the fields of an order request for a cart in a city. The typed secondary constructor is
 * the shorter way to build it, defaulting defaultPromotion to "cascade" and the optional typed
 * inputs to null.
 */
package analytics3

import kz.lanvotia.domain.models.Product
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartcontent.Customer
import kz.lanvotia.domain.models.cartcontent.MarketingUnitsAsString
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.order.Receiver
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo

/**
 * Several fields are typed Any?, so the Customer, DeviceInfo and MarketingUnitsAsString arguments
 * given to the secondary constructor read back as Any?. The primary constructor has no defaults,
 * so any call that omits arguments resolves to the secondary one.
 */
data class GetOrderParamsEntity(
    val bonuses: Any?,
    val cartId: String,
    val cityId: String,
    val comment: String?,
    val customer: Any?,
    val defaultPromotion: String,
    val deviceInfo: Any?,
    val marketingUnits: Any?,
    val merchant: Any?,
    val payment: Any?,
    val isPreOrder: Boolean,
    val products: List<Product>,
    val promotions: List<Promotion>?,
    val servicePointId: String?,
    val shipping: ShippingEntity?,
    val receiver: Receiver?
) {
    /**
     * The arguments below are positional and must follow the primary order; bonuses,
     * merchant, payment and servicePointId are always null, and isPreOrder is always false.
     */
    constructor(
        cartId: String,
        cityId: String,
        customer: Customer?=null,
        defaultPromotion: String="cascade",
        deviceInfo: DeviceInfo?=null,
        marketingUnits: MarketingUnitsAsString?=null,
        products: List<Product>,
        promotions: List<Promotion>?=null,
        shipping: ShippingEntity?=null,
        receiver: Receiver?=null,
        comment: String? = null,
    ): this(
        null,
        cartId,
        cityId,
        comment,
        customer,
        defaultPromotion,
        deviceInfo,
        marketingUnits,
        null,
        null,
        false,
        products,
        promotions,
        null,
        shipping,
        receiver
    )
}
