/*
 * Wraps the profile, address and card endpoints behind ProfileRepository, turning nullable
 * response fields into domain entities. The current user and the address list are each kept in an
 * in-memory TtlCache under the single key Unit. getProfile reads and fills the profile cache,
 * editProfile and updateCurrentProfile overwrite it, and clearProfileCache empties it.
 * getAddresses alone reads and fills the address cache, which the address add, edit and delete
 * calls leave as it is. Card calls go to CardsApi and use no cache.
 */
package kz.lanvotia.profile.data

import api.CardsApi
import api.ProfileApi
import app.payment.model.CardEntity
import app.payment.model.CardListEntity
import app.payment.model.CheckoutRequest
import app.payment.model.CurrentUserEntity
import app.payment.model.RedirectData
import extensions.orFalse
import formatting.sanitizePhoneTo11
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.profile.data.models.AddCardRequest
import kz.lanvotia.profile.data.models.CardCustomerContactRequest
import kz.lanvotia.profile.data.models.CardCustomerRequest
import kz.lanvotia.profile.data.models.CurrentUserRequest
import kz.lanvotia.profile.data.models.SetDefaultCardRequest
import kz.lanvotia.profile.domain.models.AddressEntity
import app.profile.mapper.toAddressRequest
import geomapping.AddressMapperUtils
import network.StringResources
import profile.ProfileRepository
import result.ApiResult
import result.TtlCache
import result.map
import kz.lanvotia.auth.data.repositories.mapValidationError

internal class ProfileRepositoryImpl(
    private val service: ProfileApi,
    private val cardsApi: CardsApi,
    private val sessionManager: SessionManager,
    private val languageResources: StringResources,
) : ProfileRepository {
    /**
     * Each cache holds at most one entry, for the key Unit, and is built with a lifetime of 30
     * minutes, which is 1,800,000 ms.
     */
    private val profileCache = TtlCache<Unit, CurrentUserEntity>(30.minutes.inWholeMilliseconds)
    private val addressCache = TtlCache<Unit, List<AddressEntity>>(30.minutes.inWholeMilliseconds)

    /**
     * Empties only the profile cache, by clearing its entries map directly; the address cache
     * keeps its entry.
     */
    override fun clearProfileCache() {
        profileCache.entries.clear()
    }

    /**
     * A null card list becomes an empty list, null string fields become empty strings and a null
     * isDefault becomes false, so every CardEntity has non-null values.
     */
    override suspend fun getCards(): ApiResult<CardListEntity> = cardsApi.getCards().map { data ->
        CardListEntity(cards = data.cards.orEmpty().map { card ->
            CardEntity(
                id = card.id.orEmpty(),
                expire = card.expire.orEmpty(),
                accountId = card.accountId.orEmpty(),
                isDefault = card.isDefault ?: false,
                name = card.name.orEmpty(),
                maskedPan = card.maskedPan.orEmpty()
            )
        })
    }.let { result ->
        // The response code is not passed on for the card list
        if (result is ApiResult.Success) ApiResult.Success(result.value, null) else result
    }

    /**
     * Runs on the IO dispatcher. The address cache still holds the list from before the deletion,
     * so getAddresses returns it until forceRefresh is true or the entry expires.
     */
    override suspend fun deleteAddress(id: String): ApiResult<Unit> = withContext(Dispatchers.IO) {
        service.deleteAddress(id)
    }

    override suspend fun getProfile(): ApiResult<CurrentUserEntity> {
        val cached = profileCache.get(Unit)
        // A cached profile is used only if its firstname is non-empty; with a null or empty
        // firstname the user is fetched again.
        if (cached != null && !cached.firstname.isNullOrEmpty()) return ApiResult.Success(cached, null)

        // On success the mapped entity is written to the cache. Any other result is returned
        // without touching the cache.
        return service.getCurrentUser()
            .map { data ->
                data.tdid?.let { sessionManager.setAccessToken(it) }
                CurrentUserEntity(
                    firstname = data.firstname,
                    lastname = data.lastname,
                    patronymic = data.patronymic,
                    email = data.email,
                    iin = data.iin,
                    phone = data.phone,
                    tdid = data.tdid
                )

            }
            .also { if (it is ApiResult.Success) profileCache.put(Unit, it.value!!) }
    }

    override suspend fun editProfile(entity: CurrentUserEntity): ApiResult<Unit> {
        // A null phone stays null; otherwise it goes through sanitizePhoneTo11, and that value is
        // used both in the request and in the cached entity.
        val formattedPhone = entity.phone?.sanitizePhoneTo11()
        val correctedEntity = entity.copy(phone = formattedPhone)

        val request = CurrentUserRequest(
            firstname = correctedEntity.firstname,
            lastname = correctedEntity.lastname,
            patronymic = correctedEntity.patronymic,
            email = correctedEntity.email,
            phone = formattedPhone,
            tdid = correctedEntity.tdid,
            iin = correctedEntity.iin,
        )

        val result = service.updateCurrentUser(request)
        if (result is ApiResult.Success) {
            // The cache takes the locally corrected entity instead of a fresh server copy, and
            // only after a successful update.
            profileCache.put(Unit, correctedEntity)
        }

        // The result is passed to mapValidationError together with the language resources and the
        // status code 422.
        return result.mapValidationError(languageResources, 422)
    }


    override suspend fun addCard(checkoutRequest: CheckoutRequest): ApiResult<RedirectData> {
        val currentUser = checkoutRequest.currentUser
        // The customer is built from checkoutRequest.currentUser, with tdid sent as accountId. The
        // phone is sent as stored, without sanitizePhoneTo11.
        val customer = CardCustomerRequest(
            firstName = currentUser.firstname,
            lastName = currentUser.lastname,
            middleName = currentUser.patronymic,
            accountId = currentUser.tdid,
            contact = CardCustomerContactRequest(
                mobileNumber = currentUser.phone,
                email = currentUser.email,
            )
        )
        val addCardRequest = AddCardRequest(
            customer = customer,
            returnUrl = checkoutRequest.returnUrl,
            failUrl = checkoutRequest.failUrl,
            language = checkoutRequest.language
        )
        // A null redirectUri becomes an empty string.
        return cardsApi.addCard(addCardRequest).map { data ->
            RedirectData(
                redirectUri = data.redirectUri ?: "",
            )
        }
    }

    override suspend fun setDefaultCard(cardId: String): ApiResult<Unit> {
        return cardsApi.setDefaultCard(SetDefaultCardRequest(cardId = cardId))
    }

    override suspend fun addAddress(address: AddressEntity): ApiResult<Unit> =
        withContext(Dispatchers.IO) {
            service.addAddress(address.toAddressRequest())
        }

    override suspend fun getAddresses(forceRefresh: Boolean): ApiResult<List<AddressEntity>> =
        withContext(Dispatchers.IO) {
            val cached = addressCache.get(Unit)
            // The cached list is returned only when it is non-empty and forceRefresh is false. An
            // empty cached list always leads to a new request.
            if (!cached.isNullOrEmpty() && !forceRefresh) return@withContext ApiResult.Success(cached, null)
            // Null items in the response are dropped by mapNotNull, and a null isPrivateHouse
            // becomes false through orFalse.
            service.getAddresses().map { data ->
                val addresses = data.addresses.orEmpty().mapNotNull { item ->
                    item?.let {
                        AddressEntity(
                            id = it.id,
                            isDefault = it.isDefault,
                            city = it.city,
                            street = it.street,
                            house = it.house,
                            floor = it.floor,
                            apartment = it.apartment,
                            geo = AddressMapperUtils.toGeoPoint(it.geo),
                            isPrivateHouse = it.isPrivateHouse.orFalse(),
                        )
                    }
                }
                addresses
            }.also { res ->
                if (res is ApiResult.Success) addressCache.put(Unit, res.value!!)
            }
        }

    override suspend fun updateCurrentUserField(lang: String): ApiResult<Unit> {
        // Sends a request that sets only lang, leaving every other field at the CurrentUserRequest
        // defaults. The profile cache is not touched.
        return service.updateCurrentUser(
            request = CurrentUserRequest(lang = lang)
        )
    }

    override suspend fun editAddress(address: AddressEntity): ApiResult<Unit> =
        withContext(Dispatchers.IO) {
            service.editAddress(address.toAddressRequest())
        }

    override suspend fun updateCurrentProfile(profile: CurrentUserEntity) {
        // Updates the cache only and makes no network call.
        profileCache.put(Unit, profile)
    }

    override suspend fun deleteCard(cardId: String): ApiResult<Unit> {
        return cardsApi.deleteCard(cardId)
    }
}
