/*
 * Serializable snapshot of a cart with helpers that derive display values from it: item count,
 * delivery address, delivery date text and discount total. The companion holds one shared
 * "current" cart that every caller reads, and only setCurrent can replace it.
 */
package kz.lanvotia.domain.models.cartcontent

import app.util.AppUtils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartcontent.marketing.MarketingUnits
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.utils.parseIso8601Date
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo

data class CartContentEntity(
    val applicationId: String? = null,
    val bonuses: Bonuses? = null,
    var calculation: Calculation? = null,
    val cartId: String? = null,
    val cityId: String? = null,
    val clientId: String? = null,
    var comment: String? = null,
    val customer: Customer? = null,
    val defaultPromotion: String? = null,
    val deviceInfo: DeviceInfo? = null,
    val marketingUnits: MarketingUnits? = null,
    val merchant: Merchant? = null,
    var payment: Payment? = null,
    val preorder: Boolean? = null,
    val products: List<ProductCC>? = null,
    val promotions: List<Promotion>? = null,
    var receiver: Receiver? = null,
    val servicePointId: String? = null,
    var shipping: ShippingEntity? = null,
    val signature: String? = null,
    var uuid: String? = null,
    val loanLimitInfo: LoanLimitInfo? = null,
    var orderId: String? = null,
    val appInstanceId: String? = null,
    var newOrderId: String? = null,
    val prePayment: Int? = null
) : Serializable {
    /** The bank's page an online credit order answered with; kept with the cached cart. */
    var creditRedirectUrl: String? = null

    /**
     * If the flag is false, every product counts; if it is true, only products with isActive ==
     * true count. Promotions of type "product" are always added, and a null quantity counts as 0.
     * Example: products of 2 (active) and 3 (inactive) plus a promotion of 1 give 6, or 3 with the
     * flag.
     */
    fun countItems(countOutOfStockProduct: Boolean = false): Int = with(this) {
        (products?.filter { !countOutOfStockProduct || it.isActive == true }?.sumOf {
            it.quantity ?: 0
        } ?: 0) + (promotions?.filter { it.type == "product" }?.sumOf { it.quantity ?: 0 } ?: 0)
    }

    val deliveryAddress: StringBuilder?
        get() {
            // Gives null when there is no address. Parts are joined with ", ", and a house or
            // apartment of "0" is treated as unset. Example: block "5", street "Abay", house "10",
            // apartment "0" gives "5, Abay, д.10".
            return this.shipping?.delivery?.address?.let { address ->
                val sb = StringBuilder()
                address.run {
                    block?.let { block -> if (block.isNotEmpty()) sb.append(block) }
                    street?.let { street -> if (street.isNotEmpty()) sb.append(", $street") }
                    house?.let { house -> if (house.isNotEmpty() && house != "0") sb.append(", д.$house") }
                    apartment?.let { apartment -> if (apartment.isNotEmpty() && apartment != "0") sb.append(", кв.$apartment") }
                }
                sb
            }
        }

    val deliveryDateText: StringBuilder?
        get() {
            // The minimal date stands for a delivery date that is not set
            return if (this.shipping?.date == "0001-01-01T00:00:00Z".parseIso8601Date()) {
                null
            } else this.shipping?.date?.let { date ->
                val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                // The pattern dd.MM.yyyy with the default locale turns a date into text such as
                // "07.03.2024".
                StringBuilder(sdf.format(date) ?: date.toString())
            }
        }

    /**
     * Gives one entry per product in list order, using an empty string for a missing sku.
     */
    fun getProductNames(): ArrayList<String> = products.orEmpty().mapTo(ArrayList()) { it.sku.orEmpty() }

    fun getDiscountTotal(): Int {
        // When gift cards are present, sumToPay is used as is. Otherwise bonuses are taken from
        // grandTotal: a grandTotal of "5000" with 700 bonuses gives 4300. Text that is not an
        // integer, such as "10.5", gives null from toIntOrNull.
        return if (this.marketingUnits?.giftcards?.isNullOrEmpty() == false) {
            AppUtils.toIntOrZero(this.calculation?.sumToPay?.toIntOrNull())
        } else AppUtils.toIntOrZero(this.calculation?.grandTotal?.toIntOrNull()) -
                AppUtils.toIntOrZero(this.bonuses?.amount)
    }

    fun hasMarkedProduct(): Boolean {
        // A null product list gives false.
        return products?.any { it.tradeIn == true } ?: false
    }

    companion object {
        /**
         * The setter is private, so setCurrent is the only way to change it.
         */
        var current: CartContentEntity? = null
            private set

        fun setCurrent(cartContent: CartContentEntity) {
            current = cartContent
        }
    }
}
