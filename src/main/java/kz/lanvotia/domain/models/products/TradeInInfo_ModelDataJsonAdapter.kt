/*
 * Reads and writes the six-field TradeInInfo.ModelData object, mapping brand, category, model,
 * other, color and code to properties of the same names. Unlike the TradeInInfo adapter it keeps
 * no presence mask: every read ends in the six-argument constructor, with null for each key the
 * JSON lacked.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TradeInInfo_ModelDataJsonAdapter(moshi: Moshi) : JsonAdapter<TradeInInfo.ModelData?>() {

    /**
     * A name's index here is its when branch and its argument position in the constructor call.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "brand",
        "category",
        "model",
        "other",
        "color",
        "code"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "brand")

    override fun fromJson(reader: JsonReader): TradeInInfo.ModelData? {
        reader.beginObject()
        var str: String? = null
        var str2: String? = null
        var str3: String? = null
        var str4: String? = null
        var str5: String? = null
        var str6: String? = null
        // The loop exits only through the return below, once the reader has no more names, so
        // endObject always runs before the object is built.
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject()
                return TradeInInfo.ModelData(str, str2, str3, str4, str5, str6)
            }
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value.
                0 -> str = stringAdapter.fromJson(reader)
                1 -> str2 = stringAdapter.fromJson(reader)
                2 -> str3 = stringAdapter.fromJson(reader)
                3 -> str4 = stringAdapter.fromJson(reader)
                4 -> str5 = stringAdapter.fromJson(reader)
                5 -> str6 = stringAdapter.fromJson(reader)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: TradeInInfo.ModelData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("brand")
            stringAdapter.toJson(writer, value.brand)
            writer.name("category")
            stringAdapter.toJson(writer, value.category)
            writer.name("model")
            stringAdapter.toJson(writer, value.model)
            writer.name("other")
            stringAdapter.toJson(writer, value.other)
            writer.name("color")
            stringAdapter.toJson(writer, value.color)
            writer.name("code")
            stringAdapter.toJson(writer, value.code)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 43 matches the length of the fixed text.
        return buildString(43) { append("GeneratedJsonAdapter(TradeInInfo.ModelData)") }
    }
}
