/*
 * Converts between JSON and a marketing event. A shared String adapter reads the ID and name, and
 * the nested partialPaymentBonuses object goes to its own adapter. fromJson fills three local
 * variables from matching keys, skips the rest and then calls the constructor directly. toJson
 * writes the same three keys in a fixed order. Moshi supplies both adapters once, when this
 * adapter is created.
 */
package kz.lanvotia.cart.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

/**
 * Generated JSON adapter for [BonusResponse.BonusTableResponse.BonusTableRowResponse.MarketingEventResponse].
 *
 * @see BonusResponse.BonusTableResponse.BonusTableRowResponse.MarketingEventResponse
 */
public class BonusResponse_BonusTableResponse_BonusTableRowResponse_MarketingEventResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<BonusResponse.BonusTableResponse.BonusTableRowResponse.MarketingEventResponse>() {
    /**
     * The capacity is 21 for the prefix, plus 77 for the dotted name, plus 1 for the closing
     * parenthesis, which totals 99.
     */
    public override fun toString(): String = buildString(99) {
        append("GeneratedJsonAdapter(").append("BonusResponse.BonusTableResponse.BonusTableRowResponse.MarketingEventResponse").append(')')
    }

    /**
     * Indexes 0, 1 and 2 map to ID, name and partialPaymentBonuses in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("marketingEventID", "marketingEventName",
            "partialPaymentBonuses")

    /**
     * One String adapter serves both marketingEventID and marketingEventName; the name argument is
     * used only in messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "marketingEventID")

    private val partialPaymentBonusesAdapter: JsonAdapter<BonusResponse.BonusTableResponse.BonusTableRowResponse.MarketingEventResponse.PartialPaymentBonusesResponse?> =
            moshi.adapter<BonusResponse.BonusTableResponse.BonusTableRowResponse.MarketingEventResponse.PartialPaymentBonusesResponse?>(BonusResponse.BonusTableResponse.BonusTableRowResponse.MarketingEventResponse.PartialPaymentBonusesResponse::class.java,
            emptySet(), "partialPaymentBonuses")

    public override
            fun fromJson(reader: JsonReader): BonusResponse.BonusTableResponse.BonusTableRowResponse.MarketingEventResponse {
        var marketingEventID: String? = null
        var marketingEventName: String? = null
        var partialPaymentBonuses:
                BonusResponse.BonusTableResponse.BonusTableRowResponse.MarketingEventResponse.PartialPaymentBonusesResponse?
                = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> marketingEventID = stringAdapter.fromJson(reader)

                1 -> marketingEventName = stringAdapter.fromJson(reader)

                // If this key repeats, the last object read replaces the earlier one.
                2 -> partialPaymentBonuses = partialPaymentBonusesAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No defaults exist among the three properties, so absent keys simply pass null.
        return BonusResponse.BonusTableResponse.BonusTableRowResponse.MarketingEventResponse(
            marketingEventID = marketingEventID,
            marketingEventName = marketingEventName,
            partialPaymentBonuses = partialPaymentBonuses
        )
    }

    public override
            fun toJson(writer: JsonWriter,
            value_: BonusResponse.BonusTableResponse.BonusTableRowResponse.MarketingEventResponse?) {
        if (value_ == null) {
            // Throws for a null event; a caller writing a nullable event needs the nullSafe()
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("marketingEventID")
        stringAdapter.toJson(writer, value_.marketingEventID)

        writer.name("marketingEventName")
        stringAdapter.toJson(writer, value_.marketingEventName)

        // The nested object is written in full by its own adapter, or as null when absent.
        writer.name("partialPaymentBonuses")
        partialPaymentBonusesAdapter.toJson(writer, value_.partialPaymentBonuses)

        writer.endObject()
    }
}
