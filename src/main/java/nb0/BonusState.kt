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

    /** ProfileBonusUpdater's names: Success is Loaded, Empty (no bonus profile to show) is Error. */
    companion object {
        fun Success(bonus: BonusInfo): BonusState = Loaded(bonus)
        val Empty: BonusState get() = Error
    }
}

/**
 * bonusAccessible: bonuses that can be spent; endDate: the nearest expiry; buyPrice and progress: what
 * is left to accumulate until the next status, and how far along the user is (0..1). The card reads
 * them as bonusCount, date and amountText.
 */
data class BonusInfo(
    val bonusAccessible: Int,
    val endDate: String?,
    val status: BonusStatus,
    val buyPrice: String,
    val progress: Float
) {
    val bonusCount get() = bonusAccessible
    val date get() = endDate
    val amountText get() = buyPrice
}
