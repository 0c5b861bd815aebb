/*
 * Converts LoanOrInstallmentBySku to and from a JSON object with three optional list keys. Two
 * list adapters serve the three fields, because installments and loans are both lists of
 * BankProduct. Each element is parsed by Moshi's adapter for BrokerParticipant or BankProduct.
 * fromJson never throws for a missing key and leaves that list null, and toJson writes all three
 * keys.
 */
package kz.lanvotia.domain.models.cpms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class LoanOrInstallmentBySkuJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoanOrInstallmentBySku>() {

    /**
     * The indexes are 0 for broker_participants, 1 for installments and 2 for loans.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "broker_participants", "installments", "loans"
    )

    private val brokerParticipantListAdapter: JsonAdapter<List<BrokerParticipant>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BrokerParticipant::class.java), emptySet(), "brokerParticipants"
    )
    /**
     * Shared by installments and loans, since both have the same element type.
     */
    private val bankProductListAdapter: JsonAdapter<List<BankProduct>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BankProduct::class.java), emptySet(), "installments"
    )

    override fun fromJson(reader: JsonReader): LoanOrInstallmentBySku? {
        reader.beginObject()
        var brokerParticipants: List<BrokerParticipant>? = null
        var installments: List<BankProduct>? = null
        var loans: List<BankProduct>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> brokerParticipants = brokerParticipantListAdapter.fromJson(reader)
                1 -> installments = bankProductListAdapter.fromJson(reader)
                // Loans go through the same adapter as installments, so a malformed BankProduct in
                // either list fails the same way. For example, an entry without products throws.
                2 -> loans = bankProductListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown key: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the three lists may be null here, when its key was absent or its value came back
        // null.
        return LoanOrInstallmentBySku(brokerParticipants, installments, loans)
    }

    override fun toJson(writer: JsonWriter, value_: LoanOrInstallmentBySku?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("broker_participants")
        brokerParticipantListAdapter.toJson(writer, value_.brokerParticipants)
        writer.name("installments")
        bankProductListAdapter.toJson(writer, value_.installments)
        writer.name("loans")
        bankProductListAdapter.toJson(writer, value_.loans)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(44) { append("GeneratedJsonAdapter(LoanOrInstallmentBySku)") }
    }
}
