/*
 * Converts a promotion rule between JSON and the Rule model with Moshi, mapping the key
 * chosen_products to chosenProducts and keeping id unchanged. Reading walks the object once,
 * matches each key against a prebuilt options table and hands each value to an adapter taken from
 * the given Moshi instance. Writing emits both keys in a fixed order, and both properties are
 * required and non-null in both directions.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kz.lanvotia.domain.models.UpdatePromotionToCartRequest.Rule

class UpdatePromotionToCartRequest_RuleJsonAdapter(moshi: Moshi) :
 JsonAdapter<Rule>() {
 override fun toString(): String = buildString(55) {
  append("GeneratedJsonAdapter(UpdatePromotionToCartRequest.Rule)")
 }

    /**
     * The index order matters: selectName returns 0 for chosen_products and 1 for id, which
     * matches the when branches below.
     */
    private val options: JsonReader.Options =
   JsonReader.Options.of("chosen_products", "id")

  private val chosenProductsAdapter: JsonAdapter<List<Rule.ChosenProduct>> =
    moshi.adapter<List<Rule.ChosenProduct>>(Types.newParameterizedType(List::class.java,
      Rule.ChosenProduct::class.java), emptySet(), "chosenProducts")

  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): Rule {
    // These nullable locals record whether a key was seen. If a key repeats, the later value
    // overwrites the earlier one.
    var chosenProducts: List<Rule.ChosenProduct>? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> chosenProducts = chosenProductsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "chosenProducts", "chosen_products", reader)

        1 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are caught only here, after the whole object has been read. For example, an
    // object with just id fails on chosenProducts.
    return Rule(
        chosenProducts = chosenProducts ?: throw Util.missingProperty("chosenProducts",
            "chosen_products", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Rule?) {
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
}
