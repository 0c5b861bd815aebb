package app.superapp.bonus

import kz.lanvotia.superapp.domain.SuperAppClient

data class BonusUI(
    val client: SuperAppClient,
    val bonus: Int,
) {
    companion object {
        /**
         * Every client starts at zero bonus; the list order sets display order.
         */
        val allApps: List<BonusUI> = listOf(
            BonusUI(SuperAppClient.LANVOTIA, 0),
            BonusUI(SuperAppClient.FRESH, 0),
            BonusUI(SuperAppClient.AIRBA, 0)
        )
    }
}

/** The name the bonus screens and the converter use. */
typealias BonusUi = BonusUI
