/*
 * Reads and writes AddProductToCartRequest.PromotionRequest.Rule as JSON. fromJson walks the keys
 * in any order, skips unknown ones, and passes the chosen_products array to a list adapter for
 * ChosenProduct. Both fields are required, so JSON null fails while reading and an absent key
 * fails after the object ends. toJson writes chosen_products first, then id.
 */
package kz.lanvotia.domain.models.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class
AddProductToCartRequest_PromotionRequest_RuleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddProductToCartRequest.PromotionRequest.Rule>() {
  // chosen_products is branch 0 and id is branch 1, matching the when below.
  private val options: JsonReader.Options = JsonReader.Options.of("chosen_products", "id")

  // Each element of the list is read and written by the adapter Moshi resolves for ChosenProduct.
  private val listOfChosenProductAdapter:
      JsonAdapter<List<AddProductToCartRequest.PromotionRequest.Rule.ChosenProduct>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AddProductToCartRequest.PromotionRequest.Rule.ChosenProduct::class.java), emptySet(),
      "chosenProducts")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): AddProductToCartRequest.PromotionRequest.Rule {
    var chosenProducts: List<AddProductToCartRequest.PromotionRequest.Rule.ChosenProduct>? = null
    var id: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
        0 -> {
          // An empty array is accepted and gives an empty list; only JSON null is rejected here.
          chosenProducts = listOfChosenProductAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("chosenProducts", "chosen_products", reader)
        }
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        }
    }
    reader.endObject()
    // Both checks run only after the whole object has been consumed, and chosenProducts is checked
    // before id, so it is the one reported when both are missing.
    return AddProductToCartRequest.PromotionRequest.Rule(
        chosenProducts = chosenProducts ?:
            throw Util.missingProperty("chosenProducts", "chosen_products", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: AddProductToCartRequest.PromotionRequest.Rule?) {
    // Only non-null values are accepted; nullable values must go through nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chosen_products")
    listOfChosenProductAdapter.toJson(writer, value_.chosenProducts)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  // The capacity only sizes the builder; the text is the same either way.
  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("AddProductToCartRequest.PromotionRequest.Rule").append(')')
      }
}
