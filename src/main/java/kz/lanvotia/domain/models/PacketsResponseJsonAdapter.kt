/*
 * Reads and writes PacketsResponse as an object with "packets" (a list of lists of Packet) and
 * "sku". The nested lists are built from Moshi's adapter registry, so Packet values go through
 * whatever Packet adapter that Moshi resolves.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class PacketsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PacketsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("packets", "sku")

  private val packetsAdapter: JsonAdapter<List<List<Packet>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, Packet::class.java)), emptySet(), "packets")

  private val skuAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "sku")

  /**
   * A missing key leaves its local null; both constructor parameters are nullable, so no mask or
   * reflection is needed. The constructor then builds packetsCopy from the result.
   */
  override fun fromJson(reader: JsonReader): PacketsResponse {
    var packets: List<List<Packet>>? = null
    var sku: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> packets = packetsAdapter.fromJson(reader)
        1 -> sku = skuAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PacketsResponse(
        packets = packets,
        sku = sku
    )
  }

  /**
   * Only packets and sku are written; packetsCopy is derived in the constructor and never appears
   * in the JSON.
   */
  override fun toJson(writer: JsonWriter, value: PacketsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("packets")
    packetsAdapter.toJson(writer, value.packets)
    writer.name("sku")
    skuAdapter.toJson(writer, value.sku)
    writer.endObject()
  }

  /**
   * 37 = 21 for "GeneratedJsonAdapter(" + 15 for "PacketsResponse" + 1 for ")".
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PacketsResponse").append(')')
  }
}
