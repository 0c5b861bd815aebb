package selection

/** The sets chosen on the product page (promotions.PromotionsData), under the name the page's blocks import. */
typealias PromotionsData = promotions.PromotionsData
