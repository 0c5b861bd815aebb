package o20

import app.marketing.api.MarketingApi
import result.map

/**
 * How many promo codes the user has active (the profile page's promo codes entry).
 */
class PromoCodesActiveUseCase(
    private val api: MarketingApi
) {
    suspend fun getPromoCodes() = api.fetchActivePromoCodes().map { it.size }
}
