/*
 * Converts Rule to and from a JSON object with the keys "chosen_products" and "id". fromJson reads
 * keys in any order, skips unknown ones, and builds Rule once the object closes. The product list
 * goes to a Moshi adapter for List<ChosenProduct>, which depends on ChosenProduct's own adapter.
 * toJson always writes chosen_products before id.
 */
package kz.lanvotia.domain.models.preorder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * RuleJsonAdapter
 *
 * Converts model
 *
 * @param moshi - [Moshi] object
 */
class RuleJsonAdapter(moshi: Moshi) : JsonAdapter<kz.lanvotia.domain.models.preorder.Rule>() {

    override fun fromJson(reader: JsonReader): Rule {
        var _chosenProducts: List<kz.lanvotia.domain.models.ChosenProduct>? = null
        var _id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is chosen_products and 1 is id, following options; reordering that list
                // requires swapping these branches.
                0 -> { _chosenProducts = chosenProductsAdapter.fromJson(reader) }
                1 -> { _id = idAdapter.fromJson(reader) }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Absent keys reach the constructor as null, since Rule declares no defaults.
        return kz.lanvotia.domain.models.preorder.Rule(_chosenProducts, _id)
    }

    override fun toJson(writer: JsonWriter, value: kz.lanvotia.domain.models.preorder.Rule?) {
        // Null input throws; callers need nullSafe() for nullable Rule fields.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chosen_products")
        chosenProductsAdapter.toJson(writer, value.chosenProducts)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * 26 matches the length of "GeneratedJsonAdapter(Rule)".
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Rule").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("chosen_products", "id")
    private val chosenProductsAdapter: JsonAdapter<List<kz.lanvotia.domain.models.ChosenProduct>?> = moshi.adapter(Types.newParameterizedType(List::class.java, kz.lanvotia.domain.models.ChosenProduct::class.java), kotlin.collections.emptySet(), "chosenProducts")
    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "id")
}
