package marketing

import kotlinx.coroutines.flow.Flow
import result.ApiResult

/** The store's marketing units (promo codes) for the current user and cart. */
interface MarketingRepository {

    /** Takes the applied promo code off the cart. */
    suspend fun removePromoCode()

    /** The promo codes the store gives the user on registration, as they arrive. */
    fun observeRegistrationPromoCode(): Flow<ApiResult<String>>
}
