/*
 * Converts a payment partner to and from a JSON object holding one required string key, code.
 * fromJson scans the whole object, keeps the last code it sees and skips every other key. It
 * throws if code is null or absent. toJson writes just that key.
 */
package kz.lanvotia.mobile.broker.model.online

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BrokerOnlineOrder_PaymentPartnerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BrokerOnlineOrder.PaymentPartner>() {
  /**
   * With one key, selectName returns 0 for code and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  public override fun fromJson(reader: JsonReader): BrokerOnlineOrder.PaymentPartner {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object, or one with only unknown keys, reaches this line with code still null and
    // throws missingProperty.
    return BrokerOnlineOrder.PaymentPartner(
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BrokerOnlineOrder.PaymentPartner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("BrokerOnlineOrder.PaymentPartner").append(')') }
}
