/*
 * Implements the bonus repository on top of the remote bonus API. Every method first reads the
 * city id from the session manager and passes it into the call. Each method then reshapes the
 * response inside map into domain models, converting raw fields with the util helpers. History
 * also asks the super-app manager whether FRESH bonuses are accessible and drops FRESH conversions
 * when they are not. Convert and calculate build the same request and differ only in the endpoint
 * called and the result returned.
 */
package kz.lanvotia.superapp.data.repository

import app.remote.api.BonusApi
import superappmanager.SuperAppManager
import bonusmodels.BonusBalance
import bonusmodels.BonusHistoryEntry
import bonusmodels.ConvertLimit
import bonusrepository.BonusRepository
import java.text.SimpleDateFormat
import java.util.Locale
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.superapp.data.models.ConverterRequest
import kz.lanvotia.superapp.domain.SuperAppClient
import kz.lanvotia.ui.utils.extensions.formatDayMonthYear
import kz.lanvotia.ui.utils.extensions.parseDate
import result.ApiResult
import result.map
import util.toBooleanOrFalse
import util.toDoubleOrZero
import util.toIntOrZero

class SuperAppBonusRepositoryImpl(
    private val api: BonusApi,
    private val sessionManager: SessionManager,
    private val superAppManager: SuperAppManager,
) : BonusRepository {

    /**
     * The two clients are sent as their bonusKey values, and only the response's rate field is
     * kept, as a Double.
     */
    override suspend fun fetchRate(from: SuperAppClient, to: SuperAppClient): ApiResult<Double> {
        val city = sessionManager.getCityId()
        return api.getRate(from.bonusKey, to.bonusKey, city).map {
            it.rate.toDoubleOrZero()
        }
    }

    override suspend fun fetchBonuses(): ApiResult<BonusBalance> {
        val city = sessionManager.getCityId()
        return api.getBonusInfo(city).map {
            BonusBalance(
                lanvotia = it.lanvotiaBonusInfo?.bonusAccessible.toDoubleOrZero(),
                fresh     = it.freshBonusInfo?.bonusAccessible.toDoubleOrZero(),
                airba     = it.marketplaceBonusInfo?.bonusAccessible.toDoubleOrZero()
            )
        }
    }

    override suspend fun fetchHistory(page: Int, pageSize: Int): ApiResult<List<BonusHistoryEntry>> {
        val city = sessionManager.getCityId()
        // The flag is read once, before the request, so the whole page is filtered against the
        // same value.
        val isFreshAvailable = superAppManager.isBonusAccessible()

        return api.getConverterHistory(city, page, pageSize).map {
            // A null content list becomes empty, so the filter and mapping below then return an
            // empty list.
            val content = it.content.orEmpty()

            // Conversions involving FRESH are hidden unless it is available
            val filtered = if(isFreshAvailable)
                content
            else
                content.filter { item ->
                    parseClient(item.bonusFrom) != SuperAppClient.FRESH &&
                            parseClient(item.bonusTo) != SuperAppClient.FRESH
                }

            // createdAt is parsed separately for date and time. A null or unparsed value leaves
            // that field as an empty string, and a null id becomes an empty string as well.
            filtered.map { item ->
                BonusHistoryEntry(
                    id = item.id ?: "",
                    bonusFrom = parseClient(item.bonusFrom),
                    bonusTo = parseClient(item.bonusTo),
                    bonusSum = item.bonusSum.toDoubleOrZero(),
                    convertedSum = item.convertedSum.toDoubleOrZero(),
                    rate = item.rate.toDoubleOrZero(),
                    date = item.createdAt?.parseDate()?.formatDayMonthYear() ?: "",
                    time = item.createdAt?.parseDate()?.let {
                        // A new formatter is built for each entry. The pattern "HH:mm" is 24-hour,
                        // so 9:05 PM is shown as "21:05".
                        SimpleDateFormat(
                            "HH:mm",
                            Locale.getDefault()
                        ).format(it)
                    }
                        ?: ""
                )
            }
        }
    }

    override suspend fun convert(from: SuperAppClient, to: SuperAppClient, bonusSum: Int): ApiResult<Unit> {
        val city = sessionManager.getCityId()
        val request = ConverterRequest(
            customerPhone = city,
            bonusSum = bonusSum,
            bonusFrom = from.bonusKey,
            bonusTo = to.bonusKey
        )
        // The API result is returned as it comes, with no mapping.
        return api.postConverter(request)
    }

    override suspend fun calculate(from: SuperAppClient, to: SuperAppClient, bonusSum: Int): ApiResult<Double> {
        val city = sessionManager.getCityId()
        val request = ConverterRequest(
            customerPhone = city,
            bonusSum = bonusSum,
            bonusFrom = from.bonusKey,
            bonusTo = to.bonusKey
        )
        // The request here matches the one in convert, but it goes to calculateConversion, and
        // only the bonus field of the reply is kept, as a Double.
        return api.calculateConversion(request).map { it.bonus.toDoubleOrZero() }
    }

    override suspend fun fetchConvertLimit(): ApiResult<ConvertLimit> {
        val city = sessionManager.getCityId()
        // Limit and status are converted separately, with toIntOrZero and toBooleanOrFalse.
        return api.getConvertLimit(city).map {
            val limit = it.limit.toIntOrZero()
            val status = it.status.toBooleanOrFalse()
            ConvertLimit(
                status = status,
                limit = limit
            )
        }
    }
}

// Unknown or missing keys fall back to LANVOTIA
private fun parseClient(bonusKey: String?) = when (bonusKey) {
    // An unknown key maps to LANVOTIA, so such an entry is kept by the FRESH filter even if its
    // real side was FRESH.
    SuperAppClient.LANVOTIA.bonusKey -> SuperAppClient.LANVOTIA
    SuperAppClient.AIRBA.bonusKey -> SuperAppClient.AIRBA
    SuperAppClient.FRESH.bonusKey -> SuperAppClient.FRESH
    else -> SuperAppClient.LANVOTIA
}
