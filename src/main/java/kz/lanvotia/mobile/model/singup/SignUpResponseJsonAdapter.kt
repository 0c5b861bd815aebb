/*
 * Converts SignUpResponse to and from a JSON object holding one key, tdid. fromJson walks every
 * key, keeps the tdid value, and skips any other name together with its value. It checks that tdid
 * was present only after the closing brace. toJson writes the single key.
 */
package kz.lanvotia.mobile.model.singup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

public class SignUpResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignUpResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tdid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tdid")

  public override fun fromJson(reader: JsonReader): SignUpResponse {
    var tdid: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for tdid and -1 for any other name, so unknown keys land in the skip
      // branch.
      when (reader.selectName(options)) {
        0 -> tdid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tdid", "tdid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing tdid throws missingProperty here; an explicit null already threw unexpectedNull
    // inside the loop.
    return SignUpResponse(
        tdid = tdid ?: throw Util.missingProperty("tdid", "tdid", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SignUpResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tdid")
    stringAdapter.toJson(writer, value.tdid)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SignUpResponse").append(')') }
}
