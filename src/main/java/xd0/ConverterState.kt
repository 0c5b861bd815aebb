package xd0

import app.superapp.bonus.BonusUi

/** The bonus converter's state (SuperAppBonusConverterViewModel): the clients' balances, the pair, the sums and the rate. */
data class ConverterState(
    val bonuses: List<BonusUi> = emptyList(),
    val from: BonusUi? = null,
    val to: BonusUi? = null,
    val fromSum: Int = 0,
    val toSum: String = "",
    val rate: Double? = null,
)
