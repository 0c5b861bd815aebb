package usecase

import kz.lanvotia.base.api.SessionManager
import promocode.PromoCodeDataStore

/** Where MarketingRepositoryImpl keeps a registration promo code: the device's store, under the session's city. */
class SavePromoCodeUseCase(
    val service: PromoCodeDataStore,
    val sessionManager: SessionManager,
)
