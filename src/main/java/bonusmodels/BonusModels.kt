package bonusmodels

import kz.lanvotia.superapp.domain.SuperAppClient

/** Bonus balances of the super app's three clients (SuperAppBonusRepositoryImpl.fetchBonuses). */
data class BonusBalance(
    val lanvotia: Double,
    val fresh: Double,
    val airba: Double,
) {
    val tdBonus: Double get() = lanvotia
    val freshBonus: Double get() = fresh
    val aribaBonus: Double get() = airba
}

/** One bonus conversion of the history; the history list shows date and time as its header. */
data class BonusHistoryEntry(
    val id: String,
    val bonusFrom: SuperAppClient,
    val bonusTo: SuperAppClient,
    val bonusSum: Double,
    val convertedSum: Double,
    val rate: Double,
    val date: String,
    val time: String,
) {
    val headerStart: String get() = date
    val headerEnd: String get() = time
    val fromClient: SuperAppClient get() = bonusFrom
    val toClient: SuperAppClient get() = bonusTo
    val fromAmount: Double get() = bonusSum
    val toAmount: Double get() = convertedSum
}

/** Whether the user may convert bonuses now, and how much at most. */
data class ConvertLimit(
    val status: Boolean,
    val limit: Int,
) {
    val canConvert: Boolean get() = status
}
