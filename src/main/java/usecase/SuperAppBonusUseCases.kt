package usecase

import bonusmodels.BonusBalance
import bonusmodels.BonusHistoryEntry
import bonusmodels.ConvertLimit
import bonusrepository.BonusRepository
import result.ApiResult

/** The super app's bonus balances (SuperAppBonusViewModel's superAppBonusesUseCase). */
class CartState(private val repository: BonusRepository) {
    suspend operator fun invoke(): ApiResult<BonusBalance> = repository.fetchBonuses()
}

/** One page of the bonus conversion history (SuperAppBonusViewModel's superAppBonusHistoryUseCase). */
class FeedbackPage(private val repository: BonusRepository) {
    suspend operator fun invoke(page: Int, pageSize: Int): ApiResult<List<BonusHistoryEntry>> =
        repository.fetchHistory(page, pageSize)
}

/** The bonus conversion limit (SuperAppBonusViewModel's superAppBonusLimitUseCase). */
class CategoryItem(private val repository: BonusRepository) {
    suspend operator fun invoke(): ApiResult<ConvertLimit> = repository.fetchConvertLimit()
}
