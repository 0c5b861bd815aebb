/*
 * Converts between JSON objects and a single bonus table row. fromJson sends each of five known
 * keys to a Boolean, String, Int or marketing-event adapter, depending on the options index, and
 * skips unknown keys. It then calls the constructor directly, since no field has a default. toJson
 * writes the five keys in declaration order. The marketing-event adapter handles the nested
 * object, so this adapter never looks inside it.
 */
package kz.lanvotia.cart.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

/**
 * Generated JSON adapter for [BonusResponse.BonusTableResponse.BonusTableRowResponse].
 *
 * @see BonusResponse.BonusTableResponse.BonusTableRowResponse
 */
public class BonusResponse_BonusTableResponse_BonusTableRowResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<BonusResponse.BonusTableResponse.BonusTableRowResponse>() {
    /**
     * The capacity is 21 for the prefix, plus 54 for the dotted name, plus 1, which gives 76
     * characters.
     */
    public override fun toString(): String = buildString(76) {
        append("GeneratedJsonAdapter(").append("BonusResponse.BonusTableResponse.BonusTableRowResponse").append(')')
    }

    /**
     * Index order is accessible 0, endDate 1, marketingEvent 2, startDate 3, sum 4, and it must
     * match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessible", "endDate", "marketingEvent",
            "startDate", "sum")

    /**
     * The boxed Boolean type lets a JSON null be stored as null instead of forcing true or false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "accessible")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "endDate")

    private val marketingEventAdapter: JsonAdapter<BonusResponse.BonusTableResponse.BonusTableRowResponse.MarketingEventResponse?> =
            moshi.adapter<BonusResponse.BonusTableResponse.BonusTableRowResponse.MarketingEventResponse?>(BonusResponse.BonusTableResponse.BonusTableRowResponse.MarketingEventResponse::class.java,
            emptySet(), "marketingEvent")

    /**
     * The name sum only labels errors; a fractional or too-large number makes parsing fail.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "sum")

    public override fun fromJson(reader: JsonReader): BonusResponse.BonusTableResponse.BonusTableRowResponse {
        var accessible: Boolean? = null
        var endDate: String? = null
        var marketingEvent: BonusResponse.BonusTableResponse.BonusTableRowResponse.MarketingEventResponse? = null
        var startDate: String? = null
        var sum: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessible = booleanAdapter.fromJson(reader)

                // endDate and startDate share one String adapter and stay raw strings; no date
                // format is parsed or checked here.
                1 -> endDate = stringAdapter.fromJson(reader)

                2 -> marketingEvent = marketingEventAdapter.fromJson(reader)

                3 -> startDate = stringAdapter.fromJson(reader)

                4 -> sum = intAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared stay null, so a row object with no known keys yields a row
        // whose fields are all null.
        return BonusResponse.BonusTableResponse.BonusTableRowResponse(
            accessible = accessible,
            endDate = endDate,
            marketingEvent = marketingEvent,
            startDate = startDate,
            sum = sum
        )
    }

    public override
            fun toJson(writer: JsonWriter, value_: BonusResponse.BonusTableResponse.BonusTableRowResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in declaration order, which differs from the order startDate and
        // endDate hold in a typical range.
        writer.beginObject()
        writer.name("accessible")
        booleanAdapter.toJson(writer, value_.accessible)

        writer.name("endDate")
        stringAdapter.toJson(writer, value_.endDate)

        writer.name("marketingEvent")
        marketingEventAdapter.toJson(writer, value_.marketingEvent)

        writer.name("startDate")
        stringAdapter.toJson(writer, value_.startDate)

        writer.name("sum")
        intAdapter.toJson(writer, value_.sum)

        writer.endObject()
    }
}
