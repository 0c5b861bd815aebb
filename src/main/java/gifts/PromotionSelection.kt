package gifts

/** The gifts chosen for a product, by promotion id: the product page's GiftsData, under the name the gifts sheet imports. */
typealias PromotionSelection = promotions.GiftsData
