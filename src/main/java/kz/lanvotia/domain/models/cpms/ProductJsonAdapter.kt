/*
 * Maps Product to and from a JSON object with snake_case keys, including monthly_amount and
 * partner_code. Every field is nullable, so a missing key and a JSON null both leave that property
 * null and never raise an error. Unknown keys are skipped. Writing emits all five names in a fixed
 * order, whatever their values.
 */
package kz.lanvotia.domain.models.cpms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {
    override fun toString(): String =
            buildString(29) { append("GeneratedJsonAdapter(").append("Product").append(')') }

    /**
     * The indexes 0 to 4 follow this order and must match the when branches below.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("code", "monthly_amount", "name", "note", "partner_code")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * The boxed Double type is used so that the property can hold null.
     */
    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "monthlyAmount")

    override fun fromJson(reader: JsonReader): Product {
        var code: String? = null
        var monthlyAmount: Double? = null
        var name: String? = null
        var note: String? = null
        var partnerCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check, unlike ProductInfoJsonAdapter, so null is stored as it
                // arrives.
                0 -> code = stringAdapter.fromJson(reader)
                1 -> monthlyAmount = doubleAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> note = stringAdapter.fromJson(reader)
                4 -> partnerCode = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared stays null here.
        return Product(
                code = code,
                monthlyAmount = monthlyAmount,
                name = name,
                note = note,
                partnerCode = partnerCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: Product?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("monthly_amount")
        doubleAdapter.toJson(writer, value_.monthlyAmount)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("note")
        stringAdapter.toJson(writer, value_.note)
        writer.name("partner_code")
        stringAdapter.toJson(writer, value_.partnerCode)
        writer.endObject()
    }
}
