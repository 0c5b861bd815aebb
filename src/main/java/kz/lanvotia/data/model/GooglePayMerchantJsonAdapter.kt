/*
 * Converts GooglePayMerchant to and from a JSON object with the keys gateway, gateway_merchant_id
 * and merchant_name, using one String adapter for all three. Reading walks the object once and
 * matches each key by its position in options. It builds the object after the object closes, so a
 * missing key or a JSON null leaves that field null. Writing emits all three keys in a fixed
 * order.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class GooglePayMerchantJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GooglePayMerchant>() {
  /**
   * The position of each name here is the branch number in fromJson, so adding a key means
   * extending both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gateway", "gateway_merchant_id",
      "merchant_name")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "gateway")

  override fun fromJson(reader: JsonReader): GooglePayMerchant {
    var gateway: String? = null
    var gatewayMerchantId: String? = null
    var merchantName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> gateway = stringAdapter.fromJson(reader)
        1 -> gatewayMerchantId = stringAdapter.fromJson(reader)
        2 -> merchantName = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GooglePayMerchant(
        gateway = gateway,
        gatewayMerchantId = gatewayMerchantId,
        merchantName = merchantName,
    )
  }

  override fun toJson(writer: JsonWriter, value_: GooglePayMerchant?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gateway")
    stringAdapter.toJson(writer, value_.gateway)
    writer.name("gateway_merchant_id")
    stringAdapter.toJson(writer, value_.gatewayMerchantId)
    writer.name("merchant_name")
    stringAdapter.toJson(writer, value_.merchantName)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact length of the result: 21 for the prefix, 17 for the type name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GooglePayMerchant").append(')') }
}
