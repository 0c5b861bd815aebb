package bonusrepository

import bonusmodels.BonusBalance
import bonusmodels.BonusHistoryEntry
import bonusmodels.ConvertLimit
import kz.lanvotia.superapp.domain.SuperAppClient
import result.ApiResult

/** The super app's bonuses and their conversion between clients (SuperAppBonusRepositoryImpl). */
interface BonusRepository {
    suspend fun fetchRate(from: SuperAppClient, to: SuperAppClient): ApiResult<Double>
    suspend fun fetchBonuses(): ApiResult<BonusBalance>
    suspend fun fetchHistory(page: Int, pageSize: Int): ApiResult<List<BonusHistoryEntry>>
    suspend fun convert(from: SuperAppClient, to: SuperAppClient, bonusSum: Int): ApiResult<Unit>
    suspend fun calculate(from: SuperAppClient, to: SuperAppClient, bonusSum: Int): ApiResult<Double>
    suspend fun fetchConvertLimit(): ApiResult<ConvertLimit>
}
