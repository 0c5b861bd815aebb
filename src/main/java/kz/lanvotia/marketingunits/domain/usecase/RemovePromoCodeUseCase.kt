/*
 * Clears the promo code in two places: the local store entry for the session's current city, then
 * the marketing repository.
 */
package kz.lanvotia.marketingunits.domain.usecase

import promocode.PromoCodeDataStore
import kz.lanvotia.base.api.SessionManager
import marketing.MarketingRepository

class RemovePromoCodeUseCase(
    private val promoCodeDataStore: PromoCodeDataStore,
    private val sessionManager: SessionManager,
    private val marketingRepository: MarketingRepository
) {

    suspend operator fun invoke() {
        val useCityId = sessionManager.getCityId()
        promoCodeDataStore.removePromoCode(useCityId = useCityId)
        // This call takes no city, unlike the local removal above.
        marketingRepository.removePromoCode()
    }
}
