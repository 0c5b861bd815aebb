/*
 * Holds one promotion rule's data, with nearly every field nullable so Moshi can build it from
 * partial JSON. It is Java-serializable so it can be passed whole. result is the only mutable
 * field, and indexOfSetSku searches its products by SKU. The companion offers a fixed two-item
 * list built from literal values.
 */
package kz.lanvotia.domain.models.promotionui

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.ChosenProduct
import kz.lanvotia.domain.models.products.Result
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PromotionUIModel(
    val id: String?,
    val isRequired: Boolean?,
    val labels: List<String>?,
    val mainEntityType: String?,
    val promoEntityType: String?,
    val multiplicity: Boolean?,
    val promoId: String?,
    val quantity: Int?,
    val referenceProductId: String?,
    val referenceProductSku: String?,
    var result: Result?,
    val rule1cId: String?,
    val rule1cType: String?,
    val ruleId: String,
    val ruleName: String?,
    val title: String?,
    val type: String?,
    val chosenProducts: List<ChosenProduct>?,
    val isAvailable: Boolean?,
    val endDate: String? = null,
    val isEsdKit: Boolean = false
) : Serializable {

    // Position of the product with the given SKU in the result, or -1 if absent
    fun indexOfSetSku(selectedSetSku: String): Int {
        // A null result or product list counts as empty.
        val list = result?.products.orEmpty()
        val sku = list.firstOrNull { it.sku == selectedSetSku }
        // When no SKU matches, firstOrNull gives null, and indexOf(null) finds nothing among the
        // products, so the result is -1.
        return list.indexOf(sku)
    }

    companion object {
        /**
         * A fixed value keeps serialized instances readable after compatible changes to the class.
         */
        private const val serialVersionUID: Long = 1

        @Json(ignore = true)
        val promotions: List<PromotionUIModel> = run {
            val promo = PromotionUIModel(
                id = "123",
                isRequired = true,
                labels = emptyList(),
                mainEntityType = "mainEntityType",
                promoEntityType = "promoEntityType",
                multiplicity = true,
                promoId = null,
                quantity = 5,
                referenceProductId = null,
                referenceProductSku = null,
                result = null,
                rule1cId = "rule1cId",
                rule1cType = "rule1cType",
                ruleId = "ruleId",
                ruleName = "ruleName",
                title = "PromotionUIModel",
                type = null,
                chosenProducts = null,
                isAvailable = true,
                endDate = null,
            )
            // Both entries are the same object, so assigning result through one changes the other.
            listOf(promo, promo)
        }
    }
}
