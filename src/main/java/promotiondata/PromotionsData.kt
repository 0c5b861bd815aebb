package promotiondata

/** The sets chosen on the product page, under the name the page's promotions block imports. */
typealias PromotionsData = promotions.PromotionsData

/** The gifts chosen on the product page (promotions.GiftsData), by promotion id. */
typealias PromotionsMap = promotions.GiftsData
