/*
 * Reads and writes RetailBasket.Address, whose address property travels under the JSON key adress.
 * Both fields are optional strings handled by one nullable String adapter. Absent or null keys
 * leave them null, and unknown keys are skipped. The write side uses the same adress key, so a
 * round trip keeps that spelling on the wire.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class RetailBasket_AddressJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RetailBasket.Address>() {
  /**
   * A key spelled address does not match here and is skipped, leaving the property null.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adress", "pickupPoint")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "address")

  public override fun fromJson(reader: JsonReader): RetailBasket.Address {
    var address: String? = null
    var pickupPoint: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> address = stringAdapter.fromJson(reader)
        1 -> pickupPoint = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RetailBasket.Address(
        address = address,
        pickupPoint = pickupPoint
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RetailBasket.Address?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adress")
    stringAdapter.toJson(writer, value_.address)
    writer.name("pickupPoint")
    stringAdapter.toJson(writer, value_.pickupPoint)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("RetailBasket.Address").append(')') }
}
