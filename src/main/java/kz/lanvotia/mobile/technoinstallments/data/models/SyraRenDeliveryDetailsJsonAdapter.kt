/*
 * Reads and writes SyraRenDeliveryDetails as a JSON object with the keys address and type, both
 * handled by one nullable String adapter obtained from Moshi in the constructor.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class SyraRenDeliveryDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<SyraRenDeliveryDetails>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "address")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(")
      append("SyraRenDeliveryDetails")
      append(')')
  }

  override fun fromJson(reader: JsonReader): SyraRenDeliveryDetails {
    var address: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, a missing key leaves its field null, and an
      // unknown key is skipped together with its value.
      when (reader.selectName(options)) {
        0 -> address = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SyraRenDeliveryDetails(
        address = address,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value_: SyraRenDeliveryDetails?) {
    if (value_ == null) {
      // Only a null root is rejected; null fields are still passed to stringAdapter, which decides
      // what gets written for them.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
