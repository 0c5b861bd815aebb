/*
 * Converts SetDefaultCardRequest to and from a JSON object with one card_id key, matching names by
 * index in options and passing the value to Moshi's String adapter.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class SetDefaultCardRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SetDefaultCardRequest>() {
  /**
   * selectName returns 0 for card_id and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("card_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardId")

  public override fun fromJson(reader: JsonReader): SetDefaultCardRequest {
    var cardId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for card_id throws here instead of being stored, so the constructed field is
        // never null.
        0 -> cardId =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId", "card_id", reader)
        -1 -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing card_id key throws only after the whole object is read, and a repeated key keeps
    // its last value.
    return SetDefaultCardRequest(
        cardId = cardId ?: throw Util.missingProperty("cardId", "card_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SetDefaultCardRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card_id")
    stringAdapter.toJson(writer, value.cardId)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("SetDefaultCardRequest").append(')')
  }
}
