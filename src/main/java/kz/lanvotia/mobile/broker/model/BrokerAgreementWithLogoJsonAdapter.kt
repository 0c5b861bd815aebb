/*
 * Reads and writes BrokerAgreementWithLogo as a JSON object with Moshi. fromJson matches each key
 * against a fixed option table and hands the value to a child adapter fetched once from the Moshi
 * instance. It records in a bitmask which of the four optional fields appeared. When all four
 * appeared it calls the primary constructor; otherwise it reflects Kotlin's synthetic defaults
 * constructor once, caches it, and passes the mask so absent fields take their declared defaults.
 * toJson writes all eight keys in declaration order, including nulls.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import kz.lanvotia.broker.domain.model.adapter.BrokerLogo
import kz.lanvotia.broker.model.Broker

import com.squareup.moshi.internal.Util

class BrokerAgreementWithLogoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrokerAgreementWithLogo>() {
    /**
     * This order fixes the indexes selectName returns, from 0 for broker to 7 for verificationId,
     * matching the when branches below and the mask bit numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("broker", "agreement",
    "brokers", "agreements", "signAgreementId", "otp", "verified", "verificationId")

    private val brokerAdapter: JsonAdapter<Broker> = moshi.adapter(Broker::class.java, emptySet(),
    "broker")

    private val agreementAdapter: JsonAdapter<Agreement> = moshi.adapter(Agreement::class.java,
    emptySet(), "agreement")

    private val brokersAdapter: JsonAdapter<List<BrokerLogo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BrokerLogo::class.java),
        emptySet(), "brokers")

    private val agreementsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "agreements")

    /**
     * One nullable adapter is shared by signAgreementId, otp and verificationId, so a JSON null is
     * accepted and kept as null for each.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "signAgreementId")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "verified")

    /**
     * Caches the reflected defaults constructor; Volatile makes a value stored by one thread
     * visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BrokerAgreementWithLogo>? = null

    override fun fromJson(reader: JsonReader): BrokerAgreementWithLogo {
        reader.beginObject()
        // All 32 bits start set, meaning every parameter takes its default; bits 4 through 7 map
        // to constructor parameters 4 through 7 and are cleared as their keys are read.
        var mask = -1
        var broker: Broker? = null
        var agreement: Agreement? = null
        var brokers: List<BrokerLogo>? = null
        var agreements: List<String>? = null
        var signAgreementId: String? = null
        var otp: String? = null
        var verified: Boolean? = null
        var verificationId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values and ignored, so extra
                    // fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key holding JSON null fails here with unexpectedNull; an absent
                    // key is caught later by missingProperty.
                    broker = brokerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("broker", "broker",
                    reader)
                }
                1 -> {
                    agreement = agreementAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("agreement", "agreement", reader)
                }
                2 -> {
                    brokers = brokersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brokers",
                        "brokers", reader)
                }
                3 -> {
                    agreements = agreementsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agreements",
                    "agreements", reader)
                }
                4 -> {
                    signAgreementId = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed rather than the default.
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    otp = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    verified = booleanAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    verificationId = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff0f is -1 with bits 4 to 7 cleared, so all four optional keys were present. If
        // only otp was read, mask is 0xffffffdf, the reflective path runs, and bits 4, 6 and 7
        // select defaults.
        if (mask == 0xffffff0f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return BrokerAgreementWithLogo(
                broker = broker ?: throw Util.missingProperty("broker", "broker", reader),
                agreement = agreement ?: throw Util.missingProperty("agreement", "agreement", reader),
                brokers = brokers ?: throw Util.missingProperty("brokers", "brokers", reader),
                agreements = agreements ?: throw Util.missingProperty("agreements", "agreements", reader),
                signAgreementId = signAgreementId,
                otp = otp,
                verified = verified,
                verificationId = verificationId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BrokerAgreementWithLogo> =
                this.constructorRef ?:
                    BrokerAgreementWithLogo::class.java.getDeclaredConstructor(Broker::class.java,
                        Agreement::class.java, List::class.java, List::class.java, String::class.java,
                        String::class.java, Boolean::class.javaObjectType, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Arguments must follow the getDeclaredConstructor list: the eight fields, then the
            // mask, then null for the marker; required fields still throw if absent.
            return localConstructor.newInstance(
                broker ?: throw Util.missingProperty("broker", "broker", reader),
                agreement ?: throw Util.missingProperty("agreement", "agreement", reader),
                brokers ?: throw Util.missingProperty("brokers", "brokers", reader),
                agreements ?: throw Util.missingProperty("agreements", "agreements", reader),
                signAgreementId,
                otp,
                verified,
                verificationId,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BrokerAgreementWithLogo?) {
        if (value == null) {
            // Rejects a null root value; callers that need null output must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("broker")
        brokerAdapter.toJson(writer, value.broker)
        writer.name("agreement")
        agreementAdapter.toJson(writer, value.agreement)
        writer.name("brokers")
        brokersAdapter.toJson(writer, value.brokers)
        writer.name("agreements")
        agreementsAdapter.toJson(writer, value.agreements)
        writer.name("signAgreementId")
        stringAdapter.toJson(writer, value.signAgreementId)
        writer.name("otp")
        stringAdapter.toJson(writer, value.otp)
        writer.name("verified")
        booleanAdapter.toJson(writer, value.verified)
        writer.name("verificationId")
        stringAdapter.toJson(writer, value.verificationId)
        writer.endObject()
    }

    /**
     * 45 is only a StringBuilder capacity hint; the text produced is
     * GeneratedJsonAdapter(BrokerAgreementWithLogo).
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BrokerAgreementWithLogo").append(')')
    }
}
