/*
 * Maps LoanLimitInfo to and from a two-key JSON object, using a boxed Boolean adapter and a boxed
 * Integer adapter obtained once from Moshi. fromJson leaves either property null when its key is
 * absent; toJson always writes both keys in order.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

class LoanLimitInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LoanLimitInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_available", "credit_limit")

    /**
     * Boxed Boolean lets isAvailable be null when the key is missing instead of defaulting to
     * false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAvailable")

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "creditLimit")

    override fun fromJson(reader: JsonReader): LoanLimitInfo {
        var isAvailable: Boolean? = null
        var creditLimit: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is is_available and 1 is credit_limit, matching options; -1 means an unknown
            // key.
            when (reader.selectName(options)) {
                0 -> isAvailable = booleanAdapter.fromJson(reader)
                1 -> creditLimit = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoanLimitInfo(isAvailable = isAvailable, creditLimit = creditLimit)
    }

    /**
     * A null LoanLimitInfo throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: LoanLimitInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_available")
        booleanAdapter.toJson(writer, value.isAvailable)
        writer.name("credit_limit")
        integerAdapter.toJson(writer, value.creditLimit)
        writer.endObject()
    }

    /**
     * Capacity 35 is 21 for the prefix, 13 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LoanLimitInfo")
        append(')')
    }
}
