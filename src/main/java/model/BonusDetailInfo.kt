package model

import kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.bonuses.BonusStatus

/** The user's bonuses as the bonus detail shows them: sums formatted, progress to the next level from 0 to 1. */
data class BonusDetailInfo(
    val discount: Int,
    val userLevel: BonusStatus,
    val accumulatedSale: String,
    val totalSale: String,
    val progress: Float,
    val nearestEndDate: String?,
    val nearestSum: String?,
)
