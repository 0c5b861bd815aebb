package brokeranalytics

/**
 * The online credit flow's analytics events (valberex.CreditTracker sends them): the scoring and
 * application screens, the phone's confirmation, the banks' offers and the client's choice.
 */
interface OnlineBrokerAnalytics {
    fun trackPhoneVerification()
    fun trackCreditScreenLoaded()
    fun trackCreditOfferAvailable()
    fun trackCreditOfferNotAvailable()
    fun trackCreditOfferConfirmed(months: Int, bank: String, creditType: String)
    fun trackApplicationScreenLoaded()
    fun trackApplicationSkipped()
    fun trackCreditOptionSelected(text: String)
}
