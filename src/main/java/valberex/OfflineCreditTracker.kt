/*
 * Reports steps of the offline credit flow as Firebase-only analytics events whose names all start
 * with offline_. Every method sends one EventData through AppAnalytics.logEvent with
 * ProviderEnum.FIREBASE and always includes payment_type set to credit_payment. The class keeps no
 * state, so the methods may be called in any order.
 */
package valberex

import kotlin.collections.mapOf
import tracking.AppAnalytics
import analytics.event.EventData
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import brokeranalytics.OfflineBrokerAnalytics

class OfflineCreditTracker(
    private val analytics: AppAnalytics
) : OfflineBrokerAnalytics {

    /**
     * Single-attribute events use a one-pair mapOf. Events with more fields build the map
     * inline.
     */
    override fun trackScreenLoaded() {
        analytics.logEvent(
            EventData(
                event = "offline_credit_scoring_screen_loaded",
                attributes = mapOf("payment_type" to "credit_payment")
            ),
            ProviderEnum.FIREBASE
        )
    }

    override fun trackPhoneConfirmed() {
        analytics.logEvent(
            EventData(
                event = "offline_credit_phone_confirmed",
                attributes = mapOf("payment_type" to "credit_payment")
            ),
            ProviderEnum.FIREBASE
        )
    }

    /**
     * The event name ends in _na rather than not_available, so a report that matches on the online
     * event name will not pick this one up.
     */
    override fun trackOfferNotAvailable() {
        analytics.logEvent(
            EventData(
                event = "offline_credit_scoring_offer_na",
                attributes = mapOf("payment_type" to "credit_payment")
            ),
            ProviderEnum.FIREBASE
        )
    }

    /**
     * text is stored as category_name unchanged, with no trimming or check for empty input, so an
     * empty label is sent as an empty value.
     */
    override fun trackOptionSelected(text: String) {
        analytics.logEvent(
            EventData(
                event = "offline_credit_scoring_options_select",
                attributes = mapOf(
                    "payment_type" to "credit_payment",
                    "category_name" to text
                )
            ),
            ProviderEnum.FIREBASE
        )
    }

    override fun trackOfferAvailable() {
        analytics.logEvent(
            EventData(
                event = "offline_credit_scoring_offer_available",
                attributes = mapOf("payment_type" to "credit_payment")
            ),
            ProviderEnum.FIREBASE
        )
    }

    /**
     * months goes through toString, so 24 is sent as "24"; bank and creditType are passed as
     * given, and the map holds four attributes.
     */
    override fun trackOfferConfirmed(months: Int, bank: String, creditType: String) {
        analytics.logEvent(
            EventData(
                event = "offline_credit_scoring_offer_confirmed",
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
}
