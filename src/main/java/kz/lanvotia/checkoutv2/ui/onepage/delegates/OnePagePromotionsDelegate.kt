/*
 * Builds the list of promotions shown at checkout from the available stocks, in a fixed order: an
 * optional cascade entry, then a bonus entry that is always present, then a promo-code entry when
 * a save-bonus or cashback stock exists. The amount of bonuses that can be charged is derived from
 * baseInfo and then narrowed by successive caps. Entry texts and used flags come from the state of
 * the current entity.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.stock.Stock
import kz.lanvotia.mobile.R
import network.StringResources
import promocode.PromoCode2 as PromoCode
import promotions.BonusPromotion
import promotions.CascadePromotion
import promotions.Promotion
import promotions.PromoCodeInfo
import promotions.PromoCodePromotion
import util.toIntOrZero

suspend fun List<Stock>.toPromotionsList(
    context: StringResources,
    entity: CartContentEntity,
    promoCodeInfo: PromoCodeInfo,
    baseInfo: CartContentEntity,
    promoCode: PromoCode?
): ArrayList<Promotion> {
    // Only the first stock with each code is used, and either "save-bonus" or "cashback" enables
    // the promo-code entry.
    val cascadeStock = firstOrNull { it.code == "cascade" }
    val bonusStock = firstOrNull { it.code == "bonus" }
    val bonusSave =
        firstOrNull { it.code == "save-bonus" || it.code == "cashback" }
    val promotionsList = arrayListOf<Promotion>()
    if (cascadeStock != null) {
        promotionsList.add(
            toCascadePromotion(
                stock = cascadeStock,
                stringResources = context,
                entity = entity,
            )
        )
    }

    // Even without a bonus stock, a disabled placeholder with zero balance and charge is added, so
    // the list always holds a bonus entry.
    if (bonusStock == null) {
        val text = context.getString(R.string.bonus_used)
        promotionsList.add(
            BonusPromotion(
                text = text,
                balance = 0,
                chargeInfo = 0,
                isAvailable = false,
                isUsed = false
            )
        )
    } else {
        val text = if (entity.bonuses?.amount == null) {
            context.getString(R.string.bonus_used)
        } else {
            context.getString(R.string.checkout_bonus_used)
        }
        // Bonuses count as applied whenever the entity carries a bonus amount, the same test that
        // picks the text above.
        val isAlreadyUsed = entity.bonuses?.amount != null
        // A benefit that is null or not an integer gives a balance of 0.
        val balance = bonusStock.benefit?.toIntOrNull().toIntOrZero()

        // Сумма бонусов к списанию
        // минус 10 тенге за каждую единицу товара и ещё 10, если доставка платная
        var chargeInfo = baseInfo.getDiscountTotal() -
                (baseInfo.countItems(false) + if (baseInfo.calculation?.delivery != null && baseInfo.calculation?.delivery != "0") 1 else 0) * 10

        // Нельзя списать больше стоимости корзины за вычетом 1,1%
        chargeInfo = min(
            chargeInfo,
            (baseInfo.getDiscountTotal() -
                    (baseInfo.getDiscountTotal() * 0.011).roundToInt())
        )

        // Нельзя списать больше доступно пользователю
        chargeInfo = min(chargeInfo, bonusStock.benefit?.toIntOrNull().toIntOrZero())

        // Если корзина с сертификатом - нельзя списать выше стоимости корзины
        if (entity.marketingUnits?.giftcards?.firstOrNull() != null) {
            // This cap uses the current entity rather than baseInfo, and takes the larger of its
            // total and its applied bonus amount.
            val maxGiftCardBonusAmount =
                max(entity.getDiscountTotal(), entity.bonuses?.amount.toIntOrZero())
            chargeInfo = min(chargeInfo, maxGiftCardBonusAmount)
        }

        promotionsList.add(
            BonusPromotion(
                text = text,
                balance = balance,
                chargeInfo = chargeInfo,
                isAvailable = true,
                isUsed = isAlreadyUsed
            )
        )
    }

    // The promo-code entry depends only on the stock being present, not on whether a code or gift
    // card is applied.
    if (bonusSave != null) {
        promotionsList.add(
            toPromoCodePromotion(context, entity, promoCodeInfo, promoCode)
        )
    }
    return promotionsList
}

/**
 * Both the text and isUsed depend on whether entity.defaultPromotion equals "cascade"; the balance
 * is the parsed benefit, or 0.
 */
suspend fun toCascadePromotion(
    stock: Stock,
    stringResources: StringResources,
    entity: CartContentEntity
): Promotion = CascadePromotion(
    text = if (entity.defaultPromotion != "cascade") {
        stringResources.getString(R.string.cascade)
    } else {
        stringResources.getString(R.string.checkout_cascade_used)
    },
    balance = stock.benefit?.toIntOrNull().toIntOrZero(),
    isUsed = entity.defaultPromotion == "cascade"
)

/**
 * An applied promo code takes precedence over a gift card for the text, while isUsed is true if
 * either is present.
 */
suspend fun toPromoCodePromotion(
    stringResources: StringResources,
    entity: CartContentEntity,
    promoCodeInfo: PromoCodeInfo,
    promoCode: PromoCode?
) = PromoCodePromotion(
    text = if (entity.marketingUnits?.promocode != null) {
        stringResources.getString(R.string.checkout_promocode_used)
    } else {
        if (entity.marketingUnits?.giftcards?.firstOrNull() == null) {
            stringResources.getString(R.string.promo_or_cert)
        } else {
            stringResources.getString(R.string.checkout_giftcard_used)
        }
    },
    promoCodeInfo = promoCodeInfo,
    isUsed = entity.marketingUnits?.promocode != null || entity.marketingUnits?.giftcards?.firstOrNull() != null,
    code = promoCode?.code
)
