/*
 * Converts YandexPoint to and from a JSON object with one key, "pos". The value is read and
 * written as a plain String through an adapter resolved from Moshi at construction. The string is
 * kept as it is, and nothing here splits or parses it.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class YandexPointJsonAdapter(moshi: Moshi) : JsonAdapter<YandexPoint>() {
    val options: JsonReader.Options = JsonReader.Options.of("pos")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "pos")

    override fun fromJson(reader: JsonReader): YandexPoint {
        var pos: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A missing "pos" leaves it null, and a repeated one keeps the last value.
                0 -> pos = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return YandexPoint(
            pos = pos
        )
    }

    override fun toJson(writer: JsonWriter, value: YandexPoint?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pos")
        stringAdapter.toJson(writer, value.pos)
        writer.endObject()
    }

    /**
     * The capacity of 33 matches the length of the appended text.
     */
    override fun toString(): String = StringBuilder(33).append("GeneratedJsonAdapter(YandexPoint)").toString()
}
