/*
 * Converts Promotion to and from JSON with the keys "id" and "rules". Unlike ChosenPromotion, both
 * constructor arguments are required positionally. So fromJson passes whatever it read straight to
 * the constructor, including null for absent keys. The rules list is handled by a Moshi adapter
 * for List<Rule>, which relies on Rule's adapter for each element.
 */
package kz.lanvotia.domain.models.preorder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * PromotionJsonAdapter
 *
 * Converts model
 *
 * @param moshi - [Moshi] object
 */
class PromotionJsonAdapter(moshi: Moshi) : JsonAdapter<Promotion>() {

    override fun fromJson(reader: JsonReader): Promotion {
        var _id: String? = null
        var _rules: List<kz.lanvotia.domain.models.preorder.Rule?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { _id = stringAdapter.fromJson(reader) }
                // Absent rules leave _rules null, since Promotion has no default to apply.
                1 -> { _rules = rulesAdapter.fromJson(reader) }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return Promotion(_id, _rules)
    }

    override fun toJson(writer: JsonWriter, value: Promotion?) {
        // Null input throws; wrap the adapter in nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("rules")
        rulesAdapter.toJson(writer, value.rules)
        writer.endObject()
    }

    /**
     * 31 is the length of "GeneratedJsonAdapter(Promotion)".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Promotion").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("id", "rules")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "id")
    private val rulesAdapter: JsonAdapter<List<kz.lanvotia.domain.models.preorder.Rule?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, kz.lanvotia.domain.models.preorder.Rule::class.java), kotlin.collections.emptySet(), "rules")
}
