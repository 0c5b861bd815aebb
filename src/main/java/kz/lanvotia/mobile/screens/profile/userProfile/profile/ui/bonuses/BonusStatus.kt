package kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.bonuses

/**
 * The user's bonus level: ORANGE until enough purchases are accumulated, then BLACK.
 */
enum class BonusStatus {
    ORANGE,
    BLACK
}
