/*
 * Converts Bonuses to and from a JSON object with an optional integer amount and an optional
 * string amount_usd. fromJson accepts the keys in any order, ignores other keys, and keeps the
 * last value when a key repeats. toJson always emits both names in a fixed order.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class BonusesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Bonuses>() {
  private val options: Options = Options.of("amount", "amount_usd")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "amount")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "amountUsd")

  /**
   * Capacity 29 matches the built text: 21 characters of prefix, 7 for Bonuses and 1 for the
   * closing bracket.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Bonuses").append(')') }

  override fun fromJson(reader: JsonReader): Bonuses {
    var amount: Int? = null
    var amountUsd: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The integer adapter rejects a fractional number such as 1.5 rather than rounding it.
        0 -> amount = integerAdapter.fromJson(reader)
        1 -> amountUsd = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Bonuses(
        amount = amount,
        amountUsd = amountUsd,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Bonuses?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    integerAdapter.toJson(writer, value_.amount)
    writer.name("amount_usd")
    stringAdapter.toJson(writer, value_.amountUsd)
    writer.endObject()
  }
}
