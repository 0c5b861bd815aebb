/*
 * Reads and writes GetAllPromotions as a JSON object with one optional rules array. Each element
 * goes through Moshi's adapter for PromotionRules. An absent rules and a null rules both give a
 * null list, and other names are skipped.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
class GetAllPromotionsJsonAdapter(moshi: Moshi) : JsonAdapter<GetAllPromotions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rules")

  private val rulesAdapter: JsonAdapter<List<PromotionRules>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PromotionRules::class.java),
      emptySet(), "rules")

  override fun toString(): String = "GeneratedJsonAdapter(${"GetAllPromotions"})"

  override fun fromJson(reader: JsonReader): GetAllPromotions {
    reader.beginObject()
    var rules: List<PromotionRules>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check because the property is nullable. A repeated rules name replaces
        // the earlier list.
        0 -> rules = rulesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetAllPromotions(
        rules = rules
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetAllPromotions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A null list is handed to the list adapter unchanged, so the output for it follows the
    // writer's null handling.
    writer.name("rules")
    rulesAdapter.toJson(writer, value_.rules)

    writer.endObject()
  }
}
