package app.profile.holder

import profile.ProfileRepository

/**
 * The user's saved cards, from the profile repository.
 */
class GetCardsUseCase(
    private val profileRepository: ProfileRepository
) {
    suspend fun getCards() = profileRepository.getCards()
}
