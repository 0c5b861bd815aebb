package app.bonus.status

import analytics.CartAnalyticsModule

/** The bonus level the store's status names; null for another or no status. */
fun String?.toBonusStatus() = CartAnalyticsModule.toBonusStatus(this)
