/*
 * Serializable data holder that Moshi parses through its generated adapter. It joins a broker, an
 * agreement, broker logos and agreement strings with four nullable fields that default to null.
 */
package kz.lanvotia.mobile.broker.model

import java.io.Serializable

import com.squareup.moshi.JsonClass

import kz.lanvotia.broker.domain.model.adapter.BrokerLogo
import kz.lanvotia.broker.model.Broker

@JsonClass(generateAdapter = true)
data class BrokerAgreementWithLogo(
    val broker: Broker,
    val agreement: Agreement,
    val brokers: List<BrokerLogo>,
    val agreements: List<String>,
    val signAgreementId: String? = null,
    val otp: String? = null,
    val verified: Boolean? = null,
    val verificationId: String? = null,
) : Serializable {
    companion object {
        /**
         * Fixed Java serialization version; changing it makes earlier serialized instances fail to
         * deserialize.
         */
        private const val serialVersionUID = 1L
    }
}
