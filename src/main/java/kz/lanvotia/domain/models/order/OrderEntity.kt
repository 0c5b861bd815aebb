/*
 * Holds one order, with every field nullable, and derives display values from it. The gift-card
 * helpers read marketingUnits on each call, so they reflect any reassignment of that var.
 * hasSpecialProduct and idText are computed once at construction from val fields.
 */
package kz.lanvotia.domain.models.order

import productutils.isDigitalSet
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartcontent.Calculation
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo
import shipping.ShippingGroup
import util.toLongOrZero
import java.io.Serializable
import java.util.Date

data class OrderEntity(
    val appInstanceId: String?,
    val applicationId: String?,
    var bonuses: Bonuses?,
    val calculation: Calculation?,
    val cancelAvailable: Boolean?,
    val cartId: String?,
    val cityId: String?,
    val clientId: String?,
    val comment: String?,
    val createdAt: Date?,
    val expiredAt: Date?,
    val customer: Customer?,
    val deviceInfo: DeviceInfo?,
    val externalId: String?,
    val id: Long?,
    var marketingUnits: MarketingUnits?,
    val merchant: Merchant?,
    val payment: Payment?,
    val preorder: Boolean?,
    val products: List<ProductCC>?,
    val promotions: List<Promotion>?,
    val receiver: Receiver?,
    val servicePointId: String?,
    val shipping: ShippingEntity?,
    val status: String?,
    val updatedAt: String?,
    val receiptLink: String?,
    val isRetail: Boolean?,
    val receiptFileName: String?,
    val shippingGroups: List<ShippingGroup>?,
    val reorderDisabled: Boolean? = null
) : Serializable {
    /**
     * False when products is null, and false when no product matches.
     */
    val hasSpecialProduct = products?.any { it.isDigitalSet() } ?: false

    val idText = id.toLongOrZero().toString()

    fun getGiftCardTotal(): Int {
        // A null or unparsable totalDiscount counts as 0, so values "500", "abc" and null sum to
        // 500; a null list gives 0.
        return marketingUnits?.giftCardsAlternative
            ?.sumOf { it.totalDiscount?.toIntOrNull() ?: 0 } ?: 0
    }

    fun getCalculationLabel(): String? {
        // isNullOrEmpty treats a null marketingUnits as empty, so with no gift cards of either
        // kind the grand total is shown, otherwise the sum to pay.
        if (marketingUnits?.giftCards.isNullOrEmpty() && marketingUnits?.giftCardsAlternative.isNullOrEmpty()) {
            return calculation?.grandTotal
        } else {
            return calculation?.sumToPay
        }
    }

    companion object {
        var EMPTY: OrderEntity? = null
    }
}
