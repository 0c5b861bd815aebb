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
    val errorMessage: String? = null,
) {
    /** Two different clients and a sum the first one has. */
    val canConvert: Boolean
        get() = from != null && to != null && from.client != to.client && fromSum > 0 && fromSum <= from.bonus

    val message: String
        get() = errorMessage.orEmpty()
}
