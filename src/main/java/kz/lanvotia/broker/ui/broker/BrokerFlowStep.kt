package kz.lanvotia.broker.ui.broker

/**
 * Steps of the broker flow; a when over this interface must cover all four cases.
 */
sealed interface BrokerFlowStep {
    data object StatementsStep : BrokerFlowStep
    data object SmsStep : BrokerFlowStep
    /**
     * OffersStep carries the reference id, so it is the only step that needs data.
     */
    data class OffersStep(val referenceId: String) : BrokerFlowStep
    data object ErrorStep : BrokerFlowStep
}
