package cartparams

import app.addtocart.AddToCartButtonUIModel
import kz.lanvotia.domain.models.products.MerchantProduct
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.products.TradeInInfo
import kz.lanvotia.mobile.analytics.Screen

/** A list card's cart button input, by the names the large list's items give its nineteen fields. */
fun AddToCartParams(
    sku: String, brand: String, categories: List<String>, productType: String, merchantProduct: MerchantProduct?,
    reesBlockId: String, response: ProductCC?, isPreorder: Boolean, isInCart: Boolean, isAvailable: Boolean,
    showHeader: Boolean, blockTitle: String?, position: Int?, blockSubTitle: String?, source: String?,
    tradeIn: Boolean, tradeInInfo: TradeInInfo?, screen: Screen?, sourcePlpTitle: String?,
) = AddToCartButtonUIModel(sku, brand, categories, productType, merchantProduct, reesBlockId, response, isPreorder, isInCart,
    isAvailable, showHeader, blockTitle, position, blockSubTitle, source, tradeIn, tradeInInfo, screen, sourcePlpTitle)
