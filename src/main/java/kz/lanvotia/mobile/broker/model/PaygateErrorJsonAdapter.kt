/*
 * Maps PaygateError to and from a JSON object with three optional string fields, reusing one
 * nullable String adapter for all of them. Reading never fails on a missing or null field: each
 * one stays null, and unrecognized keys are skipped. Writing names all three fields in a fixed
 * order.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class PaygateErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaygateError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "status")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  public override fun fromJson(reader: JsonReader): PaygateError {
    var code: String? = null
    var message: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Duplicate keys are not rejected; a later occurrence overwrites the earlier value, so an
        // object with two code entries keeps the second.
        0 -> code = stringAdapter.fromJson(reader)
        1 -> message = stringAdapter.fromJson(reader)
        2 -> status = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // No defaults are filled in, so an empty object {} decodes to PaygateError(null, null, null).
    reader.endObject()
    return PaygateError(
        code = code,
        message = message,
        status = status
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PaygateError?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("PaygateError").append(')') }
}
