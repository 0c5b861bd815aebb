/*
 * Reads and writes AddProductToCartRequest.PromotionRequest as JSON. Neither id nor rules has a
 * default, so fromJson needs no mask or reflection and calls the constructor directly. It fails if
 * either key is absent or holds JSON null. Unknown keys are skipped, and toJson writes id first,
 * then rules.
 */
package kz.lanvotia.domain.models.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AddProductToCartRequest_PromotionRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddProductToCartRequest.PromotionRequest>() {
  /**
   * id is branch 0 and rules is branch 1 in fromJson, following this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "rules")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Each list element is read and written by the adapter Moshi resolves for Rule.
   */
  private val listOfRuleAdapter: JsonAdapter<List<AddProductToCartRequest.PromotionRequest.Rule>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AddProductToCartRequest.PromotionRequest.Rule::class.java), emptySet(), "rules")

  public override fun fromJson(reader: JsonReader): AddProductToCartRequest.PromotionRequest {
    var id: String? = null
    var rules: List<AddProductToCartRequest.PromotionRequest.Rule>? = null

    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          // A JSON null fails here at once; an absent key is caught only after the loop.
          rules = listOfRuleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("rules", "rules", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        }
    }
    reader.endObject()
    // Example: {"id":"a"} with no rules gets through the loop and then throws a missing-property
    // error for rules.
    return AddProductToCartRequest.PromotionRequest(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        rules = rules ?: throw Util.missingProperty("rules", "rules", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AddProductToCartRequest.PromotionRequest?) {
    // Only non-null values are accepted; nullable values must go through nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("rules")
    listOfRuleAdapter.toJson(writer, value_.rules)
    writer.endObject()
  }

  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("AddProductToCartRequest.PromotionRequest").append(')')
      }
}
