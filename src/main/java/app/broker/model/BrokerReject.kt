/*
 * Holds one bank's rejection entry for display, with three default entries that differ only in
 * bank name.
 */
package app.broker.model

data class BrokerReject(
    val logo: String,
    val bank: String,
    val stateTitle: String,
    val notResponse: Boolean,
) {
    companion object {
        /**
         * The first default is the base entry itself; the other two are its copies.
         */
        val defaults: List<BrokerReject> = BrokerReject(
            logo = "https://api.shop.example/f3/api/v1/images/b111748b-af13-11ec-8522-2eb27c285cfd",
            bank = "Eurasian Bank",
            stateTitle = "Eurasian",
            notResponse = false
        ).let {
            listOf(
                it,
                it.withBank("Jusan Bank"),
                it.withBank("Halyk Bank"),
            )
        }

        /**
         * Copies logo, stateTitle and notResponse from the receiver, replacing only the bank.
         */
        private fun BrokerReject.withBank(bank: String) =
            BrokerReject(
                this.logo, bank, this.stateTitle, this.notResponse
            )
    }
}
