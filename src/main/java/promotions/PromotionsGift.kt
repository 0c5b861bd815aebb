package promotions

// The gifts chosen on the product page are GiftsData; the add-to-cart request names them PromotionsGift.
typealias PromotionsGift = GiftsData
