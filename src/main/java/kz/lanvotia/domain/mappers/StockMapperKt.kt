/*
 * Turns a list of stock entries into the cart's bonus items, keeping input order and dropping
 * entries with no title or an unrecognised code. Each known code maps to its own CartBonusUI
 * subtype. The save-bonus item also depends on a permission flag and carries the promo code and
 * its change callback from promoCodeParams.
 */
package kz.lanvotia.domain.mappers

import util.toIntOrZero
import kz.lanvotia.domain.models.cartui.CartBonusUI
import kz.lanvotia.domain.models.stock.Stock
import app.promo.PromoCodeParams

fun List<Stock>.toCartBonusUI(
    selectedCode: String?,
    isSaveBonusAllowed: Boolean,
    promoCodeParams: PromoCodeParams,
): ArrayList<Any> {
    val result = ArrayList<Any>()
    for (stock in this) {
        // Stocks without a title or with an unknown code produce no item
        val item = stock.title?.let { title ->
            when (stock.code) {
                "save-bonus" -> {
                    // When saving bonuses isn't allowed, this branch yields null, so a save-bonus
                    // stock adds nothing to the result.
                    if (isSaveBonusAllowed) {
                        val promoCode = promoCodeParams.promoCode
                        val activated = selectedCode == stock.code
                        CartBonusUI.PromoCode(
                            promotionId = stock.code,
                            promoCode = promoCode,
                            promoCodeChanged = promoCodeParams.onAddPromoCode
                        )
                    } else {
                        null
                    }
                }

                "cascade" -> {
                    val activated = selectedCode == stock.code
                    // A benefit of "150" becomes 150, while a missing or non-numeric benefit gives
                    // null from toIntOrNull before toIntOrZero handles it.
                    val available = stock.benefit?.toIntOrNull().toIntOrZero()
                    val isActivable = stock.withPromocode == true
                    val notAvailableText = stock.notAvailableText ?: ""
                    CartBonusUI.CascadeBonus(
                        title,
                        stock.code,
                        available,
                        activated,
                        notAvailableText
                    )
                }

                "bonus" -> {
                    val activated = selectedCode == stock.code
                    val isActivable = stock.withPromocode == true
                    CartBonusUI.TechnoBonus(title, stock.code)
                }

                "cashback" -> {
                    val activated = selectedCode == stock.code
                    val isActivable = stock.withPromocode == true
                    CartBonusUI.CashbackBonus(title, stock.code)
                }

                else -> null
            }
        }
        // Null items are skipped, so the result can be shorter than the input list but never
        // longer.
        if (item != null) {
            result.add(item)
        }
    }
    return result
}
