/*
 * Holds the JSON body of a checkout inventory request: a city, a list of products and three
 * optional fields that default to null, with productsSum serialized under "grand_total_sum". Both
 * the request and each Product override equality to leave one field out, and hashCode skips the
 * same field so equal objects still hash alike.
 */
package kz.lanvotia.data.models.inventory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutInventoryRequest(
    @Json(name = "city_id")
    val cityId: String?,
    @Json(name = "products")
    val products: List<Product>?,
    @Json(name = "grand_total_sum")
    val productsSum: String? = null,
    @Json(name = "is_tradein")
    val isTradeIn: Boolean? = null,
    @Json(name = "previous_delivery_date")
    val previousDeliveryDate: String? = null,
) {
    // previousDeliveryDate does not take part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckoutInventoryRequest) return false
        if (cityId != other.cityId) return false
        if (products != other.products) return false
        if (isTradeIn != other.isTradeIn) return false
        return productsSum == other.productsSum
    }

    /**
     * Mixes only the four fields that equals compares, so two requests that differ only in
     * previousDeliveryDate get the same hash.
     */
    override fun hashCode(): Int {
        var result = cityId?.hashCode() ?: 0
        result = 31 * result + (products?.hashCode() ?: 0)
        result = 31 * result + (productsSum?.hashCode() ?: 0)
        result = 31 * result + (isTradeIn?.hashCode() ?: 0)
        return result
    }

    /**
     * The request compares products with list equality, which calls this equals. So two requests
     * whose items differ only in isPromotion are also equal.
     */
    @JsonClass(generateAdapter = true)
    data class Product(
        @Json(name = "quantity")
        val quantity: Int?,
        @Json(name = "sku")
        val sku: String?,
        @Json(name = "merchant")
        val merchant: String? = null,
        @Json(name = "is_promotion")
        val isPromotion: Boolean? = null,
    ) {
        // isPromotion does not take part in equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Product
            if (quantity != other.quantity) return false
            if (sku != other.sku) return false
            return merchant == other.merchant
        }

        /**
         * Uses the same three fields as equals, keeping equal products in the same hash bucket.
         */
        override fun hashCode(): Int {
            var result = quantity?.hashCode() ?: 0
            result = 31 * result + (sku?.hashCode() ?: 0)
            result = 31 * result + (merchant?.hashCode() ?: 0)
            return result
        }
    }
}
