/*
 * Converts CheckoutPromotionsRequest to and from JSON with two required keys, id and rules_id,
 * using a String adapter and a string-list adapter. fromJson collects the values in any key order
 * and skips unknown keys. A JSON null for either key throws unexpectedNull at once, and a key that
 * was never seen throws missingProperty once the object ends.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CheckoutPromotionsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckoutPromotionsRequest>() {
    /**
     * Index 0 is id and index 1 is rules_id, matching the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rules_id")

    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val rulesIdAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java,
            ),
            emptySet(),
            "rulesId",
        )

    override fun fromJson(reader: JsonReader): CheckoutPromotionsRequest {
        var id: String? = null
        var rulesId: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    rulesId = rulesIdAdapter.fromJson(reader)
                    // An empty array passes this check; only a JSON null list is rejected.
                    if (rulesId == null) {
                        throw Util.unexpectedNull("rulesId", "rules_id",
                                reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is checked before rulesId, so an object with neither key reports id as missing.
        return CheckoutPromotionsRequest(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            rulesId = rulesId ?: throw Util.missingProperty("rulesId", "rules_id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckoutPromotionsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written on every call, id first.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("rules_id")
        rulesIdAdapter.toJson(writer, value.rulesId)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CheckoutPromotionsRequest").append(')')
    }
}
