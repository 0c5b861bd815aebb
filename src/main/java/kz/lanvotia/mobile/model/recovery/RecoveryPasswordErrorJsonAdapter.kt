/*
 * Converts RecoveryPasswordError to and from JSON whose only known key is "error", handing the
 * nested object to the adapter Moshi resolves for RecoveryPasswordError.Error.
 */
package kz.lanvotia.mobile.model.recovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class RecoveryPasswordErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecoveryPasswordError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val errorAdapter: JsonAdapter<RecoveryPasswordError.Error?> =
      moshi.adapter(RecoveryPasswordError.Error::class.java, emptySet(), "error")

  /**
   * 43 = 21 for the prefix + 21 for the class name + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RecoveryPasswordError").append(')') }

  override fun fromJson(reader: JsonReader): RecoveryPasswordError {
    // Stays null when the input has no "error" key; any other keys are skipped without failing.
    var error: RecoveryPasswordError.Error? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> error = errorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecoveryPasswordError(
        error = error
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: RecoveryPasswordError?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The "error" name is always passed to the writer, followed by whatever the nested adapter
    // writes for the value.
    writer.name("error")
    this.errorAdapter.toJson(writer, `value_`.error)
    writer.endObject()
  }
}
