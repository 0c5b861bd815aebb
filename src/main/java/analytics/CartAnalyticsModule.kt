package analytics

import kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.bonuses.BonusStatus

/** The bonus detail's reading of the store's bonus status. */
object CartAnalyticsModule {
    /** The bonus level the status names (ORANGE or BLACK, in any case); null for another or no status. */
    fun toBonusStatus(status: String?): BonusStatus? =
        BonusStatus.entries.firstOrNull { it.name.equals(status, ignoreCase = true) }
}
