/*
 * Converts BonusHistoryItemResponse to and from JSON with Moshi's streaming reader and writer.
 * Reading matches each key against a fixed option list and routes the value to one of two shared
 * adapters, one for strings and one for boxed doubles. Writing emits the same eight keys in the
 * same order, and unknown keys are skipped when reading.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BonusHistoryItemResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BonusHistoryItemResponse>() {
    /**
     * Positions here are the indexes selectName returns, so the when branches in fromJson must
     * keep this exact order; inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "bonus_from", "bonus_to", "bonus_sum", "converted_sum", "rate", "state", "created_at"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType requests the boxed Double, whose Moshi adapter accepts JSON null and returns
     * null instead of failing.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "bonusSum")

    override fun fromJson(reader: JsonReader): BonusHistoryItemResponse {
        var id: String? = null
        var bonusFrom: String? = null
        var bonusTo: String? = null
        var bonusSum: Double? = null
        var convertedSum: Double? = null
        var rate: Double? = null
        var state: String? = null
        var createdAt: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. Example:
            // {"id":"7","extra":1,"rate":0.5} gives id "7" and rate 0.5, skips "extra" through the
            // -1 branch, and leaves the other six null.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> bonusFrom = stringAdapter.fromJson(reader)
                2 -> bonusTo = stringAdapter.fromJson(reader)
                3 -> bonusSum = doubleAdapter.fromJson(reader)
                4 -> convertedSum = doubleAdapter.fromJson(reader)
                5 -> rate = doubleAdapter.fromJson(reader)
                6 -> state = stringAdapter.fromJson(reader)
                7 -> createdAt = stringAdapter.fromJson(reader)

                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped first
                    // and then its value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BonusHistoryItemResponse(
            id, bonusFrom, bonusTo, bonusSum, convertedSum, rate, state, createdAt
        )
    }

    /**
     * A null value is rejected, so callers that need null support wrap this adapter in nullSafe();
     * whether keys of null properties appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: BonusHistoryItemResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("bonus_from")
        stringAdapter.toJson(writer, value.bonusFrom)

        writer.name("bonus_to")
        stringAdapter.toJson(writer, value.bonusTo)

        writer.name("bonus_sum")
        doubleAdapter.toJson(writer, value.bonusSum)

        writer.name("converted_sum")
        doubleAdapter.toJson(writer, value.convertedSum)

        writer.name("rate")
        doubleAdapter.toJson(writer, value.rate)

        writer.name("state")
        stringAdapter.toJson(writer, value.state)

        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BonusHistoryItemResponse)"
    }
}
