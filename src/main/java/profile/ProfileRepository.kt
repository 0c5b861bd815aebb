package profile

import app.payment.model.CardListEntity
import app.payment.model.CheckoutRequest
import app.payment.model.CurrentUserEntity
import app.payment.model.RedirectData
import kz.lanvotia.profile.domain.models.AddressEntity
import result.ApiResult

/**
 * The signed-in user's profile, addresses and saved cards (kz.lanvotia.profile.data.ProfileRepositoryImpl).
 */
interface ProfileRepository {
    /** Forgets the cached profile, so the next read asks the server. */
    fun clearProfileCache()

    suspend fun getCards(): ApiResult<CardListEntity>

    suspend fun deleteAddress(id: String): ApiResult<Unit>

    /** The user's profile, from the cache while it is fresh. */
    suspend fun getProfile(): ApiResult<CurrentUserEntity>

    suspend fun editProfile(entity: CurrentUserEntity): ApiResult<Unit>

    suspend fun addCard(checkoutRequest: CheckoutRequest): ApiResult<RedirectData>

    suspend fun setDefaultCard(cardId: String): ApiResult<Unit>

    suspend fun addAddress(address: AddressEntity): ApiResult<Unit>

    suspend fun getAddresses(forceRefresh: Boolean): ApiResult<List<AddressEntity>>

    /** Sends the user's language (its backend code) to the profile. */
    suspend fun updateCurrentUserField(lang: String): ApiResult<Unit>

    suspend fun editAddress(address: AddressEntity): ApiResult<Unit>

    suspend fun deleteCard(cardId: String): ApiResult<Unit>

    /** Keeps the profile as the app's current one (the cached profile) without sending it. */
    suspend fun updateCurrentProfile(profile: CurrentUserEntity)
}
