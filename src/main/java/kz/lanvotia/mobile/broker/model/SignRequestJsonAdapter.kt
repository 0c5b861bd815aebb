/*
 * Converts a SignRequest to and from a JSON object with the keys agreements and
 * specification_code. The string list and the string are each handled by an adapter taken from the
 * Moshi instance. Decoding keeps each value in a local variable and builds the SignRequest only
 * after the object ends. Encoding writes both keys in a fixed order.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SignRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SignRequest>() {
    /**
     * The order of these names sets the indexes that selectName returns: 0 is agreements, 1 is
     * specification_code, and any other key gives -1.
     */
    val options: JsonReader.Options = JsonReader.Options.of("agreements", "specification_code")

    val agreementsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "agreements")

    val specificationCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "specificationCode")

    /**
     * The capacity of 33 is the exact length of the result: 21 characters of prefix, 11 for
     * SignRequest and the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SignRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): SignRequest {
        var agreements: List<String>? = null
        var specificationCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull at once. An absent key is only
                // reported after the loop ends.
                0 -> agreements = agreementsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agreements", "agreements", reader)
                1 -> specificationCode = specificationCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("specificationCode",
                    "specification_code", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Both fields are required, so a missing key throws missingProperty. If a key repeats, the
        // last value read is kept.
        return SignRequest(
            agreements = agreements ?: throw Util.missingProperty("agreements", "agreements", reader),
            specificationCode = specificationCode ?: throw Util.missingProperty("specificationCode", "specification_code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agreements")
        agreementsAdapter.toJson(writer, value_.agreements)
        writer.name("specification_code")
        specificationCodeAdapter.toJson(writer, value_.specificationCode)
        writer.endObject()
    }
}
