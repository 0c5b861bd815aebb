/*
 * Converts SyraRenGood to and from a JSON object. fromJson walks the keys, sends each by its index
 * in options to the string or Int adapter, and builds the good from whatever was found, leaving
 * absent fields null. toJson writes all five keys back in the same order.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class SyraRenGoodJsonAdapter(moshi: Moshi) : JsonAdapter<SyraRenGood>() {

    val options: JsonReader.Options = JsonReader.Options.of("code", "image", "name", "price", "quantity")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * The boxed Integer type lets a JSON null become a null Int instead of an error.
     */
    val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "price")

    override fun fromJson(reader: JsonReader): SyraRenGood {
        reader.beginObject()
        var code: String? = null
        var image: String? = null
        var name: String? = null
        var price: Int? = null
        var quantity: Int? = null
        while (reader.hasNext()) {
            // Indexes 0 to 4 follow the order in options; if a key repeats, the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are skipped with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = stringAdapter.fromJson(reader)
                1 -> image = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> price = integerAdapter.fromJson(reader)
                4 -> quantity = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} yields a good with all five properties null.
        return SyraRenGood(code, image, name, price, quantity)
    }

    override fun toJson(writer: JsonWriter, value_: SyraRenGood?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! " +
                "Wrap in .nullSafe() to write nullable values.")
        }
        // Whether null fields appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("price")
        integerAdapter.toJson(writer, value_.price)
        writer.name("quantity")
        integerAdapter.toJson(writer, value_.quantity)
        writer.endObject()
    }

    /**
     * Identifies the adapter by its target type.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(SyraRenGood)".toString()
    }
}
