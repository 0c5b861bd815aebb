package k10

import repository.BonusesRepository

/**
 * The user's bonus profile (balance, status, nearest expiry), for the profile page's bonus card.
 */
class BonusesUseCase(
    private val repository: BonusesRepository
) {
    suspend fun getBonus(userId: String) = repository.getBonus(userId)
}
