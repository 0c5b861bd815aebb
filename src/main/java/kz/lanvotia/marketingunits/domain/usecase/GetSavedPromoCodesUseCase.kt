/*
 * Looks up the promo code stored for the session's city, keeping it only while its date lies ahead
 * of now and otherwise deleting that city's entry.
 */
package kz.lanvotia.marketingunits.domain.usecase

import app.date.getCurrentDate
import promocode.PromoCode2 as PromoCode
import promocode.PromoCodeDataStore
import kz.lanvotia.base.api.SessionManager

class GetSavedPromoCodesUseCase(
    private val promoCodeDataStore: PromoCodeDataStore,
    private val sessionManager: SessionManager,
) {

    // Returns the saved promo code while it is still valid; an expired one is removed.
    suspend operator fun invoke(): PromoCode? {
        val useCityId = sessionManager.getCityId()
        val promoCode = promoCodeDataStore.getPromoCodeOrNull(useCityId) ?: return null

        val promoCodeDate = promoCode.date.time
        val currentDate = getCurrentDate().time
        // Strict comparison: a date equal to now, e.g. both 1000 ms, counts as expired.
        if (currentDate < promoCodeDate) {
            return promoCode
        }

        promoCodeDataStore.removePromoCode(useCityId = useCityId)
        return null
    }
}
