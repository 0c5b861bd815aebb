package promotions

// The product with the gifts to choose for it is addtocart's AddedToCartSrc; the promotions dialog names it here.
typealias ProductAndGifts = addtocart.AddedToCartSrc
