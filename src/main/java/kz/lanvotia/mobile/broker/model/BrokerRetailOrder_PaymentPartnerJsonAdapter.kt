/*
 * Converts BrokerRetailOrder.PaymentPartner to and from a JSON object with one required string
 * key, code. fromJson fails on a null or missing code and otherwise builds the model directly.
 * toJson writes code back under the same key.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [JsonAdapter] for [BrokerRetailOrder.PaymentPartner].
 */
public class BrokerRetailOrder_PaymentPartnerJsonAdapter(moshi: Moshi) :
        JsonAdapter<BrokerRetailOrder.PaymentPartner>() {
    public override fun fromJson(reader: JsonReader): BrokerRetailOrder.PaymentPartner {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                // An explicit JSON null for code fails here through unexpectedNull. If code
                // appears twice, the later value replaces the earlier one.
                0 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with code still null only when the key never appeared, for example in {}, which
        // reports the key through missingProperty.
        return BrokerRetailOrder.PaymentPartner(
                code = code ?: throw missingProperty("code", "code", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BrokerRetailOrder.PaymentPartner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    /**
     * Index 0 is the only recognised key; every other key selects -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    /**
     * 54 is 21 characters for the prefix, plus 32 for the type name, plus 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(")
        append("BrokerRetailOrder.PaymentPartner")
        append(')')
    }
}
