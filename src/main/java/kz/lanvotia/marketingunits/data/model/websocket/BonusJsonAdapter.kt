/*
 * Reads and writes Bonus as a JSON object with keys bonus and products, delegating the first to
 * the BonusX adapter and the second to a String adapter. Both fields are optional on read: absent
 * or null keys leave null, and unknown keys are skipped. Writing emits both keys in that order and
 * refuses a null Bonus.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

@Suppress("DEPRECATION")
class BonusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Bonus>() {

    private val options: JsonReader.Options = JsonReader.Options.of("bonus", "products")

    private val bonusAdapter: JsonAdapter<BonusX> = moshi.adapter(BonusX::class.java, emptySet(), "bonus")

    private val productsAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "products")

    override fun fromJson(reader: JsonReader): Bonus {
        reader.beginObject()

        var bonus: BonusX? = null
        var products: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Indexes 0 and 1 follow the order of names in options. A nested bonus object is
                // parsed wholly by the BonusX adapter before the loop continues.
                0 -> bonus = bonusAdapter.fromJson(reader)
                1 -> products = productsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Bonus(bonus = bonus, products = products)
    }

    override fun toJson(writer: JsonWriter, value_: Bonus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bonus")
        bonusAdapter.toJson(writer, value_.bonus)
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Bonus)"
}
