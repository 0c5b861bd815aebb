/*
 * Converts a WalletRequest to and from a JSON object with two required string fields, token and
 * type, through one shared String adapter. Reading skips unknown keys and throws on a null or
 * missing field. Writing throws on a null request.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class WalletRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WalletRequest>() {
  /**
   * The order of names sets the when branches in fromJson: token is 0, type is 1, and an unlisted
   * name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  public override fun fromJson(reader: JsonReader): WalletRequest {
    // A local still null after the loop marks an absent key; a duplicate key overwrites the
    // earlier value.
    var token: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while an absent key is caught after the loop.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WalletRequest(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WalletRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * The builder's capacity of 35 matches the length of the produced text.
   */
  public override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("WalletRequest").append(')')
  }
}
