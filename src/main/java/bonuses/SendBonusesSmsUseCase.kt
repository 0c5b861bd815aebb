package bonuses

import repository.BonusesRepository

/**
 * Sends the SMS code that confirms spending bonuses; the bonus OTP sheet asks its [repository]
 * (the bonus service's phone check) and gets the resend penalty back.
 */
class SendBonusesSmsUseCase(val repository: BonusesRepository)
