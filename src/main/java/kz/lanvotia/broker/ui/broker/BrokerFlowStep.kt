package kz.lanvotia.broker.ui.broker

/**
 * Steps of the broker flow; a when over this interface must cover all four cases.
 */
sealed interface BrokerFlowStep {
    data object Statements : BrokerFlowStep
    data object Sms : BrokerFlowStep
    /**
     * Offers carries the reference id, so it is the only step that needs data.
     */
    data class Offers(val referenceId: String) : BrokerFlowStep
    data object Error : BrokerFlowStep
}
