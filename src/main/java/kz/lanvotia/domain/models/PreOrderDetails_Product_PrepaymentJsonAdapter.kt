/*
 * Reads and writes PreOrderDetails.Product.Prepayment as a JSON object with amount and type, both
 * required and non-null. A JSON null fails during the read through unexpectedNull. An absent key
 * fails after the object is closed, through missingProperty. Other keys are skipped, and toJson
 * always writes amount and then type.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class PreOrderDetails_Product_PrepaymentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PreOrderDetails.Product.Prepayment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "type")

    /**
     * Requested with the primitive Int class, unlike the boxed Int::class.javaObjectType used for
     * nullable ints elsewhere, matching the non-null amount property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    public override fun fromJson(reader: JsonReader): PreOrderDetails.Product.Prepayment {
        var amount: Int? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"amount": 500} reads amount as 500, then fails after endObject because
                // type was never set.
                0 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                        "amount", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PreOrderDetails.Product.Prepayment(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PreOrderDetails.Product.Prepayment?):
            Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * 56 is the exact length of GeneratedJsonAdapter(PreOrderDetails.Product.Prepayment): 21 + 34
     * + 1.
     */
    public override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(").append("PreOrderDetails.Product.Prepayment").append(')')
            }
}
