/*
 * Maps Action to and from a JSON object whose five keys are all optional. fromJson reads the keys
 * in any order. It sends id through the boxed integer adapter and the four text keys through one
 * shared string adapter, skips unknown keys, and leaves absent ones null. toJson writes the five
 * keys in options order.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class ActionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Action>() {
  private val options: Options = Options.of("id", "pkey", "type", "url", "qr_token_url")

  /**
   * javaObjectType asks for Integer rather than int, so a JSON null comes back as null instead of
   * failing.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "pkey")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Action").append(')') }

  override fun fromJson(reader: JsonReader): Action {
    var id: Int? = null
    var pkey: String? = null
    var type: String? = null
    var url: String? = null
    var qrTokenUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in the Options list, so 4 means qr_token_url, which
      // fills the qrTokenUrl property.
      when (reader.selectName(options)) {
        0 -> id = integerAdapter.fromJson(reader)
        1 -> pkey = stringAdapter.fromJson(reader)
        2 -> type = stringAdapter.fromJson(reader)
        3 -> url = stringAdapter.fromJson(reader)
        4 -> qrTokenUrl = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Action(
        id = id,
        pkey = pkey,
        type = type,
        url = url,
        qrTokenUrl = qrTokenUrl,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Action?) {
    // This adapter refuses a null object; callers that need to write one wrap the adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    integerAdapter.toJson(writer, value_.id)
    writer.name("pkey")
    stringAdapter.toJson(writer, value_.pkey)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("qr_token_url")
    stringAdapter.toJson(writer, value_.qrTokenUrl)
    writer.endObject()
  }
}
