/*
 * Converts a Rule to and from a JSON object with the keys "chosen_products" and "id". It needs no
 * mask or reflective constructor: fromJson always calls the Rule constructor directly with
 * whatever it read. "id" is required. "chosen_products" may be null or absent, and then reaches
 * the constructor as null.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductWithRelatedEntities_RuleJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductWithRelatedEntities.Rule>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("chosen_products", "id")

    private val chosenProductsAdapter: JsonAdapter<List<ProductWithRelatedEntities.ChosenProduct>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProductWithRelatedEntities.ChosenProduct::class.java
            ),
            emptySet(),
            "chosenProducts"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ProductWithRelatedEntities.Rule {
        reader.beginObject()
        var chosenProducts: List<ProductWithRelatedEntities.ChosenProduct>? = null
        var id: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> chosenProducts = chosenProductsAdapter.fromJson(reader)
                // An explicit "id": null throws here, reporting both the property name and the
                // JSON name.
                1 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "id" key throws missingProperty while the Rule is built, after endObject has
        // consumed the whole object. chosenProducts is passed as read, possibly null.
        return ProductWithRelatedEntities.Rule(
            chosenProducts,
            id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductWithRelatedEntities.Rule?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("chosen_products")
        chosenProductsAdapter.toJson(writer, value.chosenProducts)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * 53 = 21 + 31 + 1, the exact length of the resulting string.
     */
    override fun toString(): String =
        buildString(53) {
            append("GeneratedJsonAdapter(").append("ProductWithRelatedEntities.Rule").append(')')
        }
}
