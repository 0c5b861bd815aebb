package promocode

import kz.lanvotia.base.api.SessionManager
import marketing.MarketingRepository
import result.ApiResult

/**
 * Listens for the promo code the store gives on registration and keeps each non-empty one for the
 * current city; an empty code never replaces a kept one. Runs until cancelled.
 */
class ListenPromoCodeEventUseCase(
    private val marketingRepository: MarketingRepository,
    private val promoCodeDataStore: PromoCodeDataStore,
    private val sessionManager: SessionManager,
) {
    suspend operator fun invoke() {
        marketingRepository.observeRegistrationPromoCode().collect { result ->
            if (result is ApiResult.Success && result.data.isNotEmpty()) {
                promoCodeDataStore.setRegisterPromoCode(sessionManager.getCityId(), result.data)
            }
        }
    }
}
