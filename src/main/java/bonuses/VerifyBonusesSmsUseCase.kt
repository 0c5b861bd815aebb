package bonuses

import repository.BonusesRepository

/**
 * Checks the SMS code that confirms spending bonuses; the bonus OTP sheet asks its [repository]
 * (the bonus service's token check).
 */
class VerifyBonusesSmsUseCase(val repository: BonusesRepository)
