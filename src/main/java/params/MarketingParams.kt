package params

/** A promo code or gift card to lock: the lock request's data (MarketingRepository.lockPromocode). */
typealias LockPromocodeParams = kz.lanvotia.marketingunits.data.model.LockPromocodeRequest

/** A locked promo code or gift card: the lock's answer. */
typealias LockResult = kz.lanvotia.marketingunits.data.model.LockPromocodeResponse

/** The order whose draw the user takes part in (MarketingRepository.registerPromotion). */
typealias RegisterPromotionParams = kz.lanvotia.marketingunits.data.model.RegisterPromotionRequest
