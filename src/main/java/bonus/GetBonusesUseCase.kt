package bonus

import app.bonus.Bonus2
import repository.BonusesRepository
import result.ApiResult

/**
 * The user's bonuses as the bonus service keeps them: the payment methods offer paying with bonuses
 * only while some are accessible.
 */
class GetBonusesUseCase(private val repository: BonusesRepository) {
    suspend operator fun invoke(token: String): ApiResult<Bonus2> = repository.getBonus(token)
}
