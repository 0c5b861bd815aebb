package app.addtocart

import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities
import promotions.PromotionsData
import promotions.PromotionsGift

/**
 * Everything for one add-to-cart call; set and gift are required, relatedProduct may be null.
 */
data class AddToCartRequestParams(
    val addToCartButtonUIModel: AddToCartButtonUIModel, // с какой кнопки произошёл вызов
    val selectedSet: PromotionsData, // выбранные наборы
    val selectedGift: PromotionsGift, // выбранные подарки
    val relatedProduct: List<ProductWithRelatedEntities.RelatedProduct>?, // доп. товар
)
