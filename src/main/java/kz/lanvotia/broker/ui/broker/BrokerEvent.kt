package kz.lanvotia.broker.ui.broker

import app.cache.CachedBrokerLogoWithAgreement
import kz.lanvotia.mobile.broker.model.BrokerAgreementWithLogo

/** What the credit order came to. */
sealed class BrokerEvent {
    data class OrderCreated(val orderId: String) : BrokerEvent()
}

/** The code that confirms the broker's agreement, sent with the credit order. */
internal val CachedBrokerLogoWithAgreement.token get() = otp
internal val BrokerAgreementWithLogo.token get() = otp
