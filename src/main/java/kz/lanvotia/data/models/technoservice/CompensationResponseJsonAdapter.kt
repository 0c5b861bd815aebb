/*
 * Moshi adapter that turns a three-key JSON object into CompensationResponse and back. fromJson
 * reads keys in any order into locals, skips unknown ones and builds the object at the end. toJson
 * always writes amount, from_day and until_day in that order.
 */
package kz.lanvotia.data.models.technoservice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CompensationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CompensationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "from_day",
      "until_day")

  /**
   * javaObjectType asks for the boxed Integer adapter, so amount can stay null instead of
   * defaulting to zero.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "amount")

  /**
   * Shared by both day fields; "fromDay" only labels errors.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "fromDay")

  public override fun fromJson(reader: JsonReader): CompensationResponse {
    var amount: Int? = null
    var fromDay: String? = null
    var untilDay: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = nullableIntAdapter.fromJson(reader)
        1 -> fromDay = stringAdapter.fromJson(reader)
        2 -> untilDay = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CompensationResponse(
        amount = amount,
        fromDay = fromDay,
        untilDay = untilDay,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CompensationResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    nullableIntAdapter.toJson(writer, value_.amount)
    writer.name("from_day")
    stringAdapter.toJson(writer, value_.fromDay)
    writer.name("until_day")
    stringAdapter.toJson(writer, value_.untilDay)
    writer.endObject()
  }

  /**
   * 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CompensationResponse").append(')') }
}
