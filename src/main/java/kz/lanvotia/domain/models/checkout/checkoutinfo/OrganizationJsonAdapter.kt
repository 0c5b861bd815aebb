/*
 * Reads and writes Organization JSON with Moshi. fromJson collects the five string keys into
 * locals and calls the constructor directly, since with no defaults there is nothing to mask.
 * toJson writes the keys back in a fixed order.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OrganizationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Organization>() {
  private val options: JsonReader.Options = JsonReader.Options.of("address", "bik", "bin", "iic",
      "name")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "address")

  override fun fromJson(reader: JsonReader): Organization {
    var address: String? = null
    var bik: String? = null
    var bin: String? = null
    var iic: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unlisted key, whose name and
      // value are both skipped. A missing key leaves its field null, and a repeated key keeps its
      // last value.
      when (reader.selectName(options)) {
        0 -> address = stringAdapter.fromJson(reader)
        1 -> bik = stringAdapter.fromJson(reader)
        2 -> bin = stringAdapter.fromJson(reader)
        3 -> iic = stringAdapter.fromJson(reader)
        4 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Organization(
        address = address,
        bik = bik,
        bin = bin,
        iic = iic,
        name = name,
    )
  }

  override fun toJson(writer: JsonWriter, value: Organization?) {
    // Throws on a null Organization instead of writing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.name("bik")
    stringAdapter.toJson(writer, value.bik)
    writer.name("bin")
    stringAdapter.toJson(writer, value.bin)
    writer.name("iic")
    stringAdapter.toJson(writer, value.iic)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  /**
   * Capacity 34 matches the length of "GeneratedJsonAdapter(Organization)": 21 + 12 + 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Organization").append(')') }
}
