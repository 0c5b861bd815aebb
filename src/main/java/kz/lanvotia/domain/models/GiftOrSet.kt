package kz.lanvotia.domain.models

import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.products.Result
import java.io.Serializable

data class GiftOrSet(
    val id: String? = null,
    val ruleId: String? = null,
    val endDate: String? = null,
    val innerTitle: String? = null,
    val totalBonusAmount: Int? = null,
    val bonusAmount: Int? = null,
    val multiplicity: Boolean? = null,
    val isRequired: Boolean? = null,
    val type: String? = null,

    val originalPromo: Promotion,
    val product: ProductCC?,
    val quantity: Int?,
    val promoEntityType: String
) : Serializable {

    /** A gift (a required product promotion's product), not a set or bonus to choose. */
    val isGift: Boolean
        get() = isRequired == true && promoEntityType == "product"

    /** The gift product's own category (the last of its category path). */
    val category: String?
        get() = product?.categories?.lastOrNull()

    /** The gift product's title. */
    val name: String?
        get() = product?.title

    /**
     * Rebuilds the promotion with this selection as its result. A null totalBonusAmount becomes
     * the string "null", and a null product gives an empty products list.
     */
    fun toPromotion(): Promotion {
        return originalPromo.copy(
            result = Result(
                totalBonusAmount = this.totalBonusAmount.toString(),
                bonusAmount = this.bonusAmount,
                products = listOfNotNull(this.product),
            ),
        )
    }
}
