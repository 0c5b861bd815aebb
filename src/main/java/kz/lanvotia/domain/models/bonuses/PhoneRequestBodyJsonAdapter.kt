/*
 * Reads and writes PhoneRequestBody as a JSON object with a single phone key through Moshi,
 * passing the string itself to the String adapter from the given Moshi instance. Unknown keys are
 * skipped on read, a null or absent phone throws, and writing a null body throws unless the
 * adapter is wrapped with nullSafe.
 */
package kz.lanvotia.domain.models.bonuses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PhoneRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneRequestBody>() {
 override fun toString(): String = buildString(38) {
  append("GeneratedJsonAdapter(PhoneRequestBody)")
 }

    private val options: JsonReader.Options = JsonReader.Options.of("phone")

  private val phoneAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "phone")

  override fun fromJson(reader: JsonReader): PhoneRequestBody {
    var phone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Only 0 or -1 can come back here, because the options table holds just phone.
      when (reader.selectName(options)) {
        0 -> phone = phoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PhoneRequestBody(
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PhoneRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    phoneAdapter.toJson(writer, value.phone)
    writer.endObject()
  }
}
