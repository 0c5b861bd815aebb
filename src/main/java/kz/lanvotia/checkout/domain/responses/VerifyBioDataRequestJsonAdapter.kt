/*
 * Converts VerifyBioDataRequest to and from JSON with the keys customerIin and uuid. fromJson
 * reads both into nullable locals, skipping unknown keys. Only after that does it require uuid to
 * be present and non-null, because the constructor takes a non-null String. toJson writes both
 * keys in order.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
internal class VerifyBioDataRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyBioDataRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("customerIin", "uuid")

  private val customerIinAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "customerIin")

  private val uuidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  override fun fromJson(reader: JsonReader): VerifyBioDataRequest? {
    var customerIin: String? = null
    var uuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> customerIin = customerIinAdapter.fromJson(reader)
        // An explicit JSON null for uuid fails at once through Util.unexpectedNull. For example,
        // an input whose uuid is null throws while that value is read, before the loop ends.
        1 -> uuid = uuidAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VerifyBioDataRequest(
        customerIin = customerIin,
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyBioDataRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customerIin")
    customerIinAdapter.toJson(writer, value_.customerIin)
    writer.name("uuid")
    uuidAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(VerifyBioDataRequest)")
  }
}
