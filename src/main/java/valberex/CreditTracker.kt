/*
 * Reports steps of the online credit flow as analytics events sent only to Firebase. Each method
 * builds one EventData whose attributes always include payment_type set to credit_payment and
 * passes it to AppAnalytics.logEvent with ProviderEnum.FIREBASE, apart from
 * trackApplicationSkipped, which sends nothing. Calls are independent, keep no state and may come
 * in any order.
 */
package valberex

import kotlin.collections.mapOf
import tracking.AppAnalytics
import analytics.event.EventData
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import brokeranalytics.OnlineBrokerAnalytics

class CreditTracker(
    private val analytics: AppAnalytics
) : OnlineBrokerAnalytics {
    override fun trackPhoneVerification() {
        analytics.logEvent(
            EventData(event = "credit_phone_verification_phone_confirme", attributes = mapOf("payment_type" to "credit_payment")),
            ProviderEnum.FIREBASE
        )
    }

    override fun trackCreditScreenLoaded() {
        analytics.logEvent(
            EventData(event = "credit_scoring_screen_loaded", attributes = mapOf("payment_type" to "credit_payment")),
            ProviderEnum.FIREBASE
        )
    }

    override fun trackCreditOfferAvailable() {
        analytics.logEvent(
            EventData(event = "credit_scoring_offer_available", attributes = mapOf("payment_type" to "credit_payment")),
            ProviderEnum.FIREBASE
        )
    }

    /**
     * Mirrors trackCreditOfferAvailable; the caller decides which of the two fires, and this class
     * does not stop both from being sent.
     */
    override fun trackCreditOfferNotAvailable() {
        analytics.logEvent(
            EventData(event = "credit_scoring_offer_not_available", attributes = mapOf("payment_type" to "credit_payment")),
            ProviderEnum.FIREBASE
        )
    }

    override fun trackCreditOfferConfirmed(
        months: Int,
        bank: String,
        creditType: String
    ) {
        // months is turned into text with toString, so 12 arrives as "12" next to the bank and
        // credit_type strings, which are passed unchanged.
        analytics.logEvent(
            EventData(
                event = "credit_scoring_offer_confirmed",
                attributes = mapOf(
                    "payment_type" to "credit_payment",
                    "bank" to bank,
                    "credit_type" to creditType,
                    "credit_months" to months.toString()
                )
            ),
            ProviderEnum.FIREBASE
        )
    }

    override fun trackApplicationScreenLoaded() {
        analytics.logEvent(
            EventData(event = "credit_application_screen_loaded", attributes = mapOf("payment_type" to "credit_payment")),
            ProviderEnum.FIREBASE
        )
    }

    /**
     * The body is empty, so a skipped application leaves no event.
     */
    override fun trackApplicationSkipped() {
    }

    /**
     * text goes into category_name unchanged, so an option labelled "6 months" is reported with
     * exactly that label.
     */
    override fun trackCreditOptionSelected(text: String) {
        analytics.logEvent(
            EventData(
                event = "credit_scoring_options_select",
                attributes = mapOf(
                    "payment_type" to "credit_payment",
                    "category_name" to text
                )
            ),
            ProviderEnum.FIREBASE
        )
    }
}
