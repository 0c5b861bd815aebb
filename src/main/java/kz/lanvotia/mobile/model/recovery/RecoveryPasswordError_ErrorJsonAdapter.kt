/*
 * Converts RecoveryPasswordError.Error to and from a flat JSON object. fromJson fills four
 * nullable locals as keys arrive and calls the constructor once the object ends, so missing keys
 * become null. Two adapters are shared across fields: one for the integers code and penalty, and
 * one for the strings message and status.
 */
package kz.lanvotia.mobile.model.recovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class RecoveryPasswordError_ErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecoveryPasswordError.Error>() {
  /**
   * Positions 0 to 3 here are the branch numbers used in fromJson, so reordering the names
   * requires renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "penalty",
      "status")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * 49 = 21 for the prefix + 27 for the class name + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("RecoveryPasswordError.Error").append(')') }

  override fun fromJson(reader: JsonReader): RecoveryPasswordError.Error {
    var code: Int? = null
    var message: String? = null
    var penalty: Int? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> code = intAdapter.fromJson(reader)
        1 -> message = stringAdapter.fromJson(reader)
        2 -> penalty = intAdapter.fromJson(reader)
        3 -> status = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecoveryPasswordError.Error(
        code = code,
        message = message,
        penalty = penalty,
        status = status
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: RecoveryPasswordError.Error?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    this.intAdapter.toJson(writer, `value_`.code)
    writer.name("message")
    this.stringAdapter.toJson(writer, `value_`.message)
    writer.name("penalty")
    this.intAdapter.toJson(writer, `value_`.penalty)
    writer.name("status")
    this.stringAdapter.toJson(writer, `value_`.status)
    writer.endObject()
  }
}
