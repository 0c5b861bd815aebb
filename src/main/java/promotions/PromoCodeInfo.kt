package promotions

// The promo code or gift card applied to the cart, none before one is applied; the checkout's promotions delegate holds it as wz.MarketingUnitInfo?.
typealias PromoCodeInfo = wz.MarketingUnitInfo?
