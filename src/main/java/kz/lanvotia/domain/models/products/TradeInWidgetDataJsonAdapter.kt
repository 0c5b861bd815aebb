/*
 * Converts the name/value widget wrapper, delegating the value object to whatever adapter Moshi
 * supplies for TradeInInfo. Reading fills both slots with null until their keys appear and always
 * builds the result with the two-argument constructor; writing emits name, then value.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TradeInWidgetDataJsonAdapter(moshi: Moshi) : JsonAdapter<TradeInWidgetData?>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Resolved through Moshi once at construction, so nested parsing follows that adapter's rules.
     */
    private val tradeInInfoAdapter: JsonAdapter<TradeInInfo?> = moshi.adapter(TradeInInfo::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): TradeInWidgetData? {
        reader.beginObject()
        var str: String? = null
        var tradeInInfo: TradeInInfo? = null
        while (reader.hasNext()) {
            val v = reader.selectName(options)
            // The nested ifs act as a switch on the index: -1 skips an unknown key with its value,
            // 0 reads name and 1 reads value; options has two names, so no other index occurs.
            if (v != -1) {
                if (v != 0) {
                    if (v == 1) {
                        tradeInInfo = tradeInInfoAdapter.fromJson(reader)
                    }
                } else {
                    str = stringAdapter.fromJson(reader)
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        return TradeInWidgetData(str, tradeInInfo)
    }

    override fun toJson(writer: JsonWriter, value: TradeInWidgetData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("name")
            stringAdapter.toJson(writer, value.name)
            writer.name("value")
            tradeInInfoAdapter.toJson(writer, value.value)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return buildString(39) { append("GeneratedJsonAdapter(TradeInWidgetData)") }
    }
}
