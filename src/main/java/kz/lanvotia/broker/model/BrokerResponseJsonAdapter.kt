/*
 * Reads and writes BrokerResponse, where broker_participants, installments and loans are all
 * optional lists. Unlike the request adapters, fromJson has no null or missing checks: it stores
 * each list adapter result directly, null included, and any key not seen stays null. The three
 * list adapters are built once per adapter instance from parameterized List types. Moshi resolves
 * the element adapters for the nested response classes.
 */
package kz.lanvotia.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class BrokerResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BrokerResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("broker_participants", "installments", "loans")

    /**
     * Declared with a nullable list type because both a JSON null and an absent key are allowed
     * for this field.
     */
    private val brokerParticipantsAdapter: JsonAdapter<List<BrokerResponse.BrokerParticipantsResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BrokerResponse.BrokerParticipantsResponse::class.java
            ), emptySet(),
            "brokerParticipants"
        )

    private val installmentsAdapter: JsonAdapter<List<BrokerResponse.InstallmentsResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BrokerResponse.InstallmentsResponse::class.java),
        emptySet(),
        "installments"
    )

    private val loansAdapter: JsonAdapter<List<BrokerResponse.LoansResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BrokerResponse.LoansResponse::class.java), emptySet(),
        "loans"
    )


    override fun fromJson(reader: JsonReader): BrokerResponse? {
        reader.beginObject()
        var brokerParticipants: List<BrokerResponse.BrokerParticipantsResponse>? = null
        var installments: List<BrokerResponse.InstallmentsResponse>? = null
        var loans: List<BrokerResponse.LoansResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key replaces the earlier list. For an empty input object {}, all
                // three fields end up null.
                0 -> brokerParticipants = brokerParticipantsAdapter.fromJson(reader)
                1 -> installments = installmentsAdapter.fromJson(reader)
                2 -> loans = loansAdapter.fromJson(reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are no missing-property checks, so a response like {"loans":[]} builds with null
        // participants, null installments and an empty loans list.
        return BrokerResponse(
            brokerParticipants = brokerParticipants,
            installments = installments,
            loans = loans
        )
    }

    override fun toJson(writer: JsonWriter, value: BrokerResponse?) {
        // Only the response itself must be non-null. Its null lists are passed to the list
        // adapters as they are.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("broker_participants")
        brokerParticipantsAdapter.toJson(writer, value.brokerParticipants)
        writer.name("installments")
        installmentsAdapter.toJson(writer, value.installments)
        writer.name("loans")
        loansAdapter.toJson(writer, value.loans)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BrokerResponse").append(')')
    }
}
