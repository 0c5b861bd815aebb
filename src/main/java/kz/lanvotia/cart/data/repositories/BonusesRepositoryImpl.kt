/*
 * Adapts two bonus network APIs to the BonusesRepository interface. Profile lookups go through
 * BonusProfileApi and are copied into the domain Bonus tree, while phone and token verification go
 * through BonusVerifyApi. The methods keep no state beyond the two injected clients, so they can
 * be called in any order, and each returns an ApiResult.
 */
package kz.lanvotia.cart.data.repositories

import app.cart.api.BonusProfileApi
import app.cart.api.BonusVerifyApi
import app.bonus.Bonus2 as Bonus
import kz.lanvotia.base.models.RefreshTokenResponse
import kz.lanvotia.domain.models.bonuses.PhoneRequestBody
import kz.lanvotia.domain.models.bonuses.VerifyRequestBody
import repository.BonusesRepository
import result.ApiResult
import result.map

/**
 * The verify client serves the balance and token calls, and the profile client serves only
 * getBonus.
 */
class BonusesRepositoryImpl(
    private val service: BonusVerifyApi,
    private val serviceUserBonus: BonusProfileApi
) : BonusesRepository {
    override suspend fun getBonus(userId: String): ApiResult<Bonus> {
        // Maps the profile response field by field into the domain Bonus; a Failure passes through
        // unchanged and any other result state yields an empty result rather than an error.
        return when (val result = serviceUserBonus.getBonusProfile(userId)) {
            is ApiResult.Success -> ApiResult.Success(
                with(result.data) {
                    // Each profile field is copied one-to-one except returnValue, which lands in
                    // returnX. Nullable nested objects keep their nulls at every level instead of
                    // getting defaults.
                    Bonus(
                        accumulatedPurchases = accumulatedPurchases,
                        activityDate = activityDate,
                        bonusAccessible = bonusAccessible,
                        bonusNotAccessible = bonusNotAccessible,
                        bonusTable = bonusTable?.let {
                            // A null bonus table stays null; a null row list stays null rather
                            // than becoming empty, and each row maps in place, so list size
                            // and order match the response.
                            Bonus.BonusTable(
                                bonusTableRows = it.bonusTableRows?.map { response ->
                                    response.let {
                                        // Rows map one to one, with startDate and sum copied as
                                        // given.
                                        Bonus.BonusTable.BonusTableRow(
                                            accessible = it.accessible,
                                            endDate = it.endDate,
                                            marketingEvent = it.marketingEvent?.let {
                                                // A row with no marketing event keeps marketingEvent
                                                // null, and the response's marketingEventID maps to
                                                // marketingEventId.
                                                Bonus.BonusTable.BonusTableRow.MarketingEvent(
                                                    marketingEventId = it.marketingEventID,
                                                    marketingEventName = it.marketingEventName,
                                                    partialPaymentBonuses = it.partialPaymentBonuses?.let {
                                                        // Partial payment bonus fields, including nil and
                                                        // typeSubstituted, are copied unchanged with no
                                                        // defaults filled in.
                                                        Bonus.BonusTable.BonusTableRow.MarketingEvent.PartialPaymentBonuses(
                                                            declaredType = it.declaredType,
                                                            globalScope = it.globalScope,
                                                            name = it.name,
                                                            nil = it.nil,
                                                            scope = it.scope,
                                                            typeSubstituted = it.typeSubstituted,
                                                            value = it.value
                                                        )
                                                    }
                                                )
                                            },
                                            startDate = it.startDate,
                                            sum = it.sum
                                        )
                                    }
                                })
                        },
                        leftToAccumulate = leftToAccumulate,
                        returnX = returnValue,
                        nearestEndDate = nearestEndDate,
                        nearestSum = nearestSum,
                        status = status
                    )
                },
                null
            )

            is ApiResult.Failure -> result

            // Any other result state yields no value.
            else -> ApiResult.Empty
        }
    }

    /**
     * Sends the phone to the verify endpoint and keeps only the response's penalty value,
     * converted with toLong. How non-success states pass through is left to ApiResult.map.
     */
    override suspend fun getBonusBalance(phone: String): ApiResult<Long> {
        val data = PhoneRequestBody(phone)
        return service.verifyPhone(data).map {
            it.penalty.toLong()
        }
    }

    /**
     * Unlike the other two methods, this one returns the verify-token response as-is with no
     * mapping, so its result state reaches the caller unchanged.
     */
    override suspend fun refreshTokens(phone: String, token: String): ApiResult<RefreshTokenResponse> {
        val data = VerifyRequestBody(phone, token)
        return service.verifyToken(data)
    }
}
