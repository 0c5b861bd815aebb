/*
 * Converts Organization to and from a JSON object with five string keys. Since no constructor
 * parameter has a default, fromJson needs no bit mask or reflective constructor. A missing key
 * simply leaves its local at null, and the plain constructor is always called. toJson writes all
 * five keys in a fixed order.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class OrganizationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Organization>() {
  private val options: JsonReader.Options = JsonReader.Options.of("address", "bik", "bin", "iic",
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "address")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Organization").append(')') }

  override fun fromJson(reader: JsonReader): Organization {
    var address: String? = null
    var bik: String? = null
    var bin: String? = null
    var iic: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The branch index is the name's position in options; a repeated key overwrites the
        // earlier value.
        0 -> address = nullableStringAdapter.fromJson(reader)
        1 -> bik = nullableStringAdapter.fromJson(reader)
        2 -> bin = nullableStringAdapter.fromJson(reader)
        3 -> iic = nullableStringAdapter.fromJson(reader)
        4 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field accepts null, so an empty JSON object yields an Organization with all five
    // fields null.
    return Organization(
        address = address,
        bik = bik,
        bin = bin,
        iic = iic,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: Organization?) {
    // A null Organization throws IllegalArgumentException instead of writing JSON null.
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("bik")
    nullableStringAdapter.toJson(writer, value_.bik)
    writer.name("bin")
    nullableStringAdapter.toJson(writer, value_.bin)
    writer.name("iic")
    nullableStringAdapter.toJson(writer, value_.iic)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
