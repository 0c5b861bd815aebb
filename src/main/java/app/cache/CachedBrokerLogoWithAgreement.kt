/*
 * Holds a broker, its logos and its agreement, together with signing, OTP and verification fields.
 * Every field defaults to null or an empty list, so an instance can be built with no arguments and
 * filled in later through the data-class copy.
 */
package app.cache

import kz.lanvotia.broker.domain.model.adapter.BrokerLogo
import kz.lanvotia.broker.model.Broker

data class CachedBrokerLogoWithAgreement(
    val agreements: List<String>? = emptyList(),
    val agreement: CachedBrokerAgreement? = null,
    val signAgreementId: String? = null,
    val otp: String? = null,
    val verified: Boolean? = null,
    val verificationId: String? = null,
    val code: String? = null,
    val isRetail: Boolean? = null,
    val broker: Broker? = null,
    val brokerLogo: List<BrokerLogo>? = emptyList()
)
