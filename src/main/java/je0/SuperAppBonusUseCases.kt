package je0

import bonusmodels.BonusBalance
import bonusrepository.BonusRepository
import kz.lanvotia.superapp.domain.SuperAppClient
import result.ApiResult

/** The bonus converter's use cases (SuperAppBonusConverterViewModel), each one call of the bonus repository. */
class SuperAppBonusesUseCase(private val repository: BonusRepository) {
    suspend fun getBonuses(): ApiResult<BonusBalance> = repository.fetchBonuses()
}

class SuperAppBonusRateUseCase(private val repository: BonusRepository) {
    suspend fun getRate(fromClient: SuperAppClient, toClient: SuperAppClient): ApiResult<Double> =
        repository.fetchRate(fromClient, toClient)
}

class SuperAppBonusCalculationUseCase(private val repository: BonusRepository) {
    suspend fun calculate(fromClient: SuperAppClient, toClient: SuperAppClient, amount: Int): ApiResult<Double> =
        repository.calculate(fromClient, toClient, amount)
}

class SuperAppBonusConverterUseCase(private val repository: BonusRepository) {
    suspend fun convert(fromClient: SuperAppClient, toClient: SuperAppClient, amount: Int): ApiResult<Unit> =
        repository.convert(fromClient, toClient, amount)
}
