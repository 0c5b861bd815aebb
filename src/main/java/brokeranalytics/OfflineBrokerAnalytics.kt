package brokeranalytics

/**
 * The shop (offline) credit flow's analytics events (valberex.OfflineCreditTracker sends them):
 * the scoring screen, the phone's confirmation, the banks' offers and the client's choice.
 */
interface OfflineBrokerAnalytics {
    fun trackScreenLoaded()
    fun trackPhoneConfirmed()
    fun trackOfferNotAvailable()
    fun trackOptionSelected(text: String)
    fun trackOfferAvailable()
    fun trackOfferConfirmed(months: Int, bank: String, creditType: String)
}
