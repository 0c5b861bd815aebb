/*
 * Holds one promotion as read from JSON, with every field optional and defaulting to null, so
 * absent keys leave nulls rather than failing. The JsonClass annotation asks Moshi to generate its
 * adapter, and Serializable lets instances travel as Java-serialized objects. getProducts reads
 * the product list nested in result. toGiftOrSet turns the promotion into a GiftOrSet, choosing
 * the mapping by promoEntityType. chosenProducts is the only mutable property.
 */
package kz.lanvotia.domain.models

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.products.Result

@JsonClass(generateAdapter = true)
data class Promotion (
    @Json(name = "added_at") val addedAt: String? = null,
    @Json(name = "begin_date") val beginDate: String? = null,
    @Json(name = "choice_type") val choiceType: String? = null,
    @Json(name = "end_date") val endDate: String? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "id1c") val id1c: String? = null,
    @Json(name = "is_default") val isDefault: Boolean? = null,
    @Json(name = "is_required") val isRequired: Boolean? = null,
    @Json(name = "labels") val labels: List<String>? = null,
    @Json(name = "main_entity_type") val mainEntityType: String? = null,
    @Json(name = "promo_entity_type") val promoEntityType: String? = null,
    @Json(name = "multiplicity") val multiplicity: Boolean? = null,
    @Json(name = "promo_id") val promoId: String? = null,
    @Json(name = "quantity") val quantity: Int? = null,
    @Json(name = "reference_product_id") val referenceProductId: String? = null,
    @Json(name = "reference_product_sku") val referenceProductSku: String? = null,
    @Json(name = "result") val result: Result? = null,
    @Json(name = "rule1c_id") val rule1cId: String? = null,
    @Json(name = "rule1c_type") val rule1cType: String? = null,
    @Json(name = "rule_id") val ruleId: String? = null,
    @Json(name = "rule_name") val ruleName: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "chosen_products")
    var chosenProducts: List<ChosenProduct>? = null,
    @Json(name = "is_available")
    val isAvailable: Boolean? = null,
    @Json(name = "is_esd_kit")
    val isEsdKit: Boolean? = null,
) : Serializable {

    /** Gives products as gifts: a required promotion of products, as the product page's promotions sheet counts its gifts. */
    val hasGifts: Boolean
        get() = isRequired == true && promoEntityType == "product"

    // Returns an empty list when either result or its product list is null, so callers can iterate
    // without null checks.
    fun getProducts(): List<ProductCC> {
        return result?.products.orEmpty()
    }

    // index is used only by the non-bonus branch. In the bonus branch it is ignored.
    fun toGiftOrSet(index: Int?): GiftOrSet {

        // In the bonus branch, totalBonusAmount is parsed as an Int first: "150" gives 150, while
        // null or "abc" falls back to result.bonusAmount. The product is always the first one in
        // the list.
        return if (promoEntityType == "bonus") {

            // Both branches take promoEntityType, fall back to type when it is null or blank, and
            // then fall back to "". For example, promoEntityType "" with type "gift" gives "gift".
            GiftOrSet(
                id = id,
                ruleId = ruleId,
                endDate = endDate,
                bonusAmount = result?.totalBonusAmount?.toIntOrNull() ?: result?.bonusAmount,
                multiplicity = multiplicity,
                isRequired = isRequired,
                type = type,

                originalPromo = this,
                product = result?.products?.firstOrNull(),
                quantity = this.quantity,
                promoEntityType = promoEntityType.takeUnless { it.isNullOrBlank() } ?: (this.type ?: "")
            )
        } else {

            // A null index leaves both innerTitle and product null. A non-null index must fall
            // inside the product list, because get throws otherwise.
            GiftOrSet(
                id = id,
                ruleId = ruleId,
                endDate = endDate,
                innerTitle = index?.let {
                    // The same index picks both the title and the product, so index 1 takes both
                    // from the second product.
                    result?.products?.get(it)?.title
                },
                multiplicity = multiplicity,
                isRequired = isRequired,
                type = type,

                originalPromo = this,
                product = index?.let {
                    result?.products?.get(it)
                },
                quantity = this.quantity,
                promoEntityType = promoEntityType.takeUnless { it.isNullOrBlank() } ?: (this.type ?: "")
            )
        }
    }
}
