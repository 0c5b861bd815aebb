package cart

import app.addtocart.AddToCartButtonUIModel
import kz.lanvotia.domain.models.products.MerchantProduct
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.products.TradeInInfo
import kz.lanvotia.mobile.analytics.Screen

/** A list card's cart button input, by the names the grid's items give its nineteen fields. */
fun AddToCartParams(
    sku: String, brandName: String, category: Collection<String>, type: String, merchantDto: MerchantProduct?,
    reesBlockId: String, product: ProductCC?, isPreOrder: Boolean, isInCart: Boolean, isAvailable: Boolean,
    isSelected: Boolean, pageName: String?, index: Int?, sectionName: String?, searchEvent: String?,
    tradeIn: Boolean, tradeInInfo: TradeInInfo?, screen: Screen?, source: String?,
) = AddToCartButtonUIModel(sku, brandName, category.toList(), type, merchantDto, reesBlockId, product, isPreOrder, isInCart,
    isAvailable, isSelected, pageName, index, sectionName, searchEvent, tradeIn, tradeInInfo, screen, source)
