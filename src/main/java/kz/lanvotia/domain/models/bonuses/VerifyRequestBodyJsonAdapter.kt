/*
 * Reads and writes VerifyRequestBody as a JSON object with phone and token keys through Moshi.
 * Both values go through one shared String adapter, and a fixed options table maps each key to a
 * branch while reading. Extra keys are ignored, either value being null or absent throws, and
 * output always lists phone before token.
 */
package kz.lanvotia.domain.models.bonuses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class VerifyRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyRequestBody>() {
 override fun toString(): String = buildString(39) {
  append("GeneratedJsonAdapter(VerifyRequestBody)")
 }

    private val options: JsonReader.Options = JsonReader.Options.of("phone", "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "phone")

  override fun fromJson(reader: JsonReader): VerifyRequestBody {
    var phone: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"token":"t","x":1,"phone":"p"} selects 1, then -1 (skipped), then 0, so the
      // key order in the input does not matter.
      when (reader.selectName(options)) {
        0 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
            reader)

        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VerifyRequestBody(
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: VerifyRequestBody?) {
    // A null body is rejected outright; callers that need null output must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
