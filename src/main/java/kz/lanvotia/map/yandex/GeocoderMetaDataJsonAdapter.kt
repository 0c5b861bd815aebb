/*
 * Maps GeocoderMetaData to and from a JSON object with the keys "Address", "kind" and "text". The
 * nested address goes to the Address adapter, and both strings go through one shared String
 * adapter. All delegate adapters are resolved from Moshi once, in the constructor. Reading accepts
 * the keys in any order and skips unknown ones.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class GeocoderMetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<GeocoderMetaData>() {
    /**
     * Matching is exact and case-sensitive, so a lower-case "address" gets -1 and is skipped. The
     * order fixes the indices 0, 1 and 2 used in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("Address", "kind", "text")

    val addressAdapter: JsonAdapter<Address> = moshi.adapter(Address::class.java, kotlin.collections.emptySet(), "address")

    /**
     * This adapter is looked up with the field name "kind" but also reads and writes "text".
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "kind")

    override fun fromJson(reader: JsonReader): GeocoderMetaData {
        var address: Address? = null
        var kind: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> address = addressAdapter.fromJson(reader)
                1 -> kind = stringAdapter.fromJson(reader)
                2 -> text = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return GeocoderMetaData(
            address = address,
            kind = kind,
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value: GeocoderMetaData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Address")
        addressAdapter.toJson(writer, value.address)
        writer.name("kind")
        stringAdapter.toJson(writer, value.kind)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(GeocoderMetaData)").toString()
}
