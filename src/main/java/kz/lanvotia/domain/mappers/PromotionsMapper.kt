/*
 * Converts promotion data into cart UI models. toGiftOrSetCategoryUI groups each promotion's
 * result products under a category title and maps every product through toCartGiftOrSetUI, which
 * also builds the analytics payload. toPresentUI makes a simpler cart row for a product tied to a
 * promotion. parseRuleThreshold derives a minimum order sum from a rule name. Missing text and
 * numbers fall back to empty strings, zero or the current date instead of failing.
 */
package kz.lanvotia.domain.mappers

import app.util.toDoubleOrZero
import util.toIntOrZero
import catalog.joinCategories
import kotlinx.collections.immutable.toImmutableList
import kz.lanvotia.base.models.ImageSize
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.PromotionRules
import kz.lanvotia.domain.models.cartui.CartGiftOrSetUI
import kz.lanvotia.domain.models.products.ProductCC
import ui.cart.CartGiftAndSetCategoryUI
import ui.cart.CartItem2
import app.urls.LanvotiaUrls
import valuetypes.Sku
import java.util.Date

fun PromotionRules.parseRuleThreshold(): Int {
    val minOrderSum = when {
        // The "от 500" check must come before "от 50", since any name starting with the longer
        // prefix also starts with the shorter one. Matching ignores case, so "ОТ 500 …" gives
        // 500000 and "от 50 …" gives 50000. A null or unmatched name gives 0.
        ruleName?.startsWith("от 500", true) ?: false -> 500000
        ruleName?.startsWith("от 50", true) ?: false -> 50000
        ruleName?.startsWith("от 100", true) ?: false -> 100000
        else -> 0
    }
    return minOrderSum
}

fun ProductCC.toCartGiftOrSetUI(
    lanvotiaURLS: LanvotiaUrls,
    isSet: Boolean?,
    promoId: String?,
    ruleId: String?,
    promotionId: String,
    onClickRemove: () -> Unit,
): CartGiftOrSetUI {
    // Uses the product's own image, else the first entry of images, else an empty path.
    val image =
        if (this.image == null) {
            images?.firstOrNull() ?: ""
        } else {
            this.image
        }
    // A true isSet argument sets isGift and clears isSet, while false or null does the reverse.
    // isSelectable in the analytics follows the gift flag.
    return CartGiftOrSetUI(
        promotionId = promotionId,
        title = title.orEmpty(),
        price = totalPrice?.toIntOrNull() ?: price?.toIntOrNull().toIntOrZero(),
        usdPrice = priceUsd?.toDoubleOrNull().toDoubleOrZero(),
        oldPrice = oldTotalPrice?.toIntOrNull() ?: oldPrice?.toIntOrNull().toIntOrZero(),
        type = type.orEmpty(),
        sku = sku.orEmpty(),
        isGift = isSet == true,
        isSet = isSet != true,
        deliveryDate = deliveryDate ?: Date(),
        pickupDate = pickupDate ?: Date(),
        image = lanvotiaURLS.buildImageUrl(image.orEmpty(), ImageSize.X800),
        onClickRemove = onClickRemove,
        promoId = promoId.orEmpty(),
        ruleId = ruleId.orEmpty(),
        analytics = CartGiftOrSetUI.CartGiftOrSetAnalytics(
            sku = sku.orEmpty(),
            title = title.orEmpty(),
            price = totalPrice?.toDoubleOrNull() ?: price?.toDoubleOrNull().toDoubleOrZero(),
            oldPrice = oldTotalPrice?.toDoubleOrNull() ?: oldPrice?.toDoubleOrNull().toDoubleOrZero(),
            brand = brand.orEmpty(),
            colorTitle = color?.title.orEmpty(),
            quantity = quantity.toIntOrZero(),
            categories = categories.orEmpty(),
            type = type.orEmpty(),
            isSelectable = isSet == true
        )
    )
}

/**
 * Makes one category per promotion, keyed by its rule id and titled by its gifts' categories. A
 * null promotion list gives an empty result.
 */
fun List<Promotion>?.toGiftOrSetCategoryUI(lanvotiaURLS: LanvotiaUrls): List<CartGiftAndSetCategoryUI> {
    return this?.map { promotionItem ->
        CartGiftAndSetCategoryUI(
            ruleId = promotionItem.ruleId.orEmpty(),
            title = promotionItem.result?.products?.let { productsCC ->
                val category = productsCC
                    .mapNotNull {
                        // Only each product's first Russian category is used, and products with
                        // none are dropped before joining.
                        it.categoriesRu?.firstOrNull()
                    }.joinCategories(false)
                category
            }.orEmpty(),
            giftOrSetsList = promotionItem.result?.products?.map {
                it.toCartGiftOrSetUI(
                    lanvotiaURLS = lanvotiaURLS,
                    isSet = promotionItem.isRequired,
                    promoId = promotionItem.id,
                    ruleId = promotionItem.ruleId,
                    promotionId = promotionItem.id.orEmpty(),
                    onClickRemove = {}
                )
            }.orEmpty()
                .toImmutableList()
        )
    }.orEmpty()
}

/**
 * Unlike toCartGiftOrSetUI, this uses the plain price and oldPrice and never shows a coupon price.
 * A null promotion leaves promotionId and ruleId empty.
 */
fun ProductCC.toPresentUI(
    promotion: Promotion?,
    lanvotiaURLS: LanvotiaUrls,
    quantity: Int
): CartItem2 {
    val title = title.orEmpty()
    val image =
        if (this.image == null) {
            images?.firstOrNull() ?: ""
        } else {
            this.image
        }
    val imageUrl = lanvotiaURLS.buildImageUrl(image.orEmpty(), ImageSize.X800)
    return CartItem2(
        sku = sku.orEmpty(),
        title = title,
        image = imageUrl,
        price = price?.toIntOrNull().toIntOrZero(),
        oldPrice = oldPrice?.toIntOrNull().toIntOrZero(),
        showCouponPrice = false,
        promotionId = promotion?.id.orEmpty(),
        ruleId = promotion?.ruleId.orEmpty(),
        productType = type.orEmpty(),
        quantity = quantity
    )
}
