/*
 * Moshi adapter that reads and writes Address by hand, found by Moshi through its name beside the
 * @JsonClass-annotated Address. fromJson walks the object once, fills components from the
 * Components key and skips any other key, while toJson always writes that single key.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class AddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Address>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Components")

  /**
   * A parameterized List<Component> type is built so that Moshi can resolve the element adapter
   * despite erasure.
   */
  private val componentsAdapter: JsonAdapter<List<Component>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Component::class.java),
      emptySet(), "components")

  override fun fromJson(reader: JsonReader): Address {
    var components: List<Component>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Key matching is exact and case-sensitive. A repeated key overwrites the earlier value,
        // and a missing key leaves components null.
        0 -> components = componentsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Address(
        components = components
    )
  }

  override fun toJson(writer: JsonWriter, value_: Address?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Components")
    componentsAdapter.toJson(writer, value_.components)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Address)"
}
