/*
 * Converts AddPromotionToCartRequest.Rule to and from a JSON object with chosen_products and id.
 * Both properties are required: a missing name or a JSON null throws, and unknown names are
 * skipped. Nested products go through a list adapter that Moshi resolves for ChosenProduct.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
class AddPromotionToCartRequest_RuleJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddPromotionToCartRequest.Rule>() {
  /**
   * The option order gives chosen_products index 0 and id index 1 in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chosen_products", "id")

  /**
   * Each list element is passed to whichever adapter Moshi resolves for the nested ChosenProduct
   * type.
   */
  private val chosenProductsAdapter: JsonAdapter<List<AddPromotionToCartRequest.Rule.ChosenProduct>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AddPromotionToCartRequest.Rule.ChosenProduct::class.java), emptySet(), "chosenProducts")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(${"AddPromotionToCartRequest.Rule"})"

  override fun fromJson(reader: JsonReader): AddPromotionToCartRequest.Rule {
    reader.beginObject()
    var chosenProducts: List<AddPromotionToCartRequest.Rule.ChosenProduct>? = null

    var id: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> chosenProducts = chosenProductsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("chosenProducts", "chosen_products", reader)
        1 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required fields are checked only after endObject, so they may appear in either order. A
    // missing field throws an error naming its JSON key.
    return AddPromotionToCartRequest.Rule(
        chosenProducts =
        chosenProducts ?: throw Util.missingProperty("chosenProducts", "chosen_products", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddPromotionToCartRequest.Rule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Written in declaration order, chosen_products before id.
    writer.name("chosen_products")
    chosenProductsAdapter.toJson(writer, value_.chosenProducts)

    writer.name("id")
    idAdapter.toJson(writer, value_.id)

    writer.endObject()
  }
}
