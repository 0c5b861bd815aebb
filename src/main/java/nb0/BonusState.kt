package nb0

import kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.bonuses.BonusStatus

/**
 * The profile page's bonus card: loading, loaded with the user's bonus info, or failed (the card
 * then offers a refresh).
 */
sealed class BonusState {
    open val bonus: BonusInfo? get() = null

    fun info(): BonusInfo? = bonus

    fun bonusStatus(): BonusInfo? = bonus

    data object Loading : BonusState()

    data object Error : BonusState()

    data class Loaded(override val bonus: BonusInfo) : BonusState()
}

/**
 * bonusCount: bonuses that can be spent; date: the nearest expiry; amountText and progress: what is
 * left to accumulate until the next status, and how far along the user is (0..1).
 */
data class BonusInfo(
    val bonusCount: Int,
    val status: BonusStatus,
    val date: String?,
    val amountText: String,
    val progress: Float
)
