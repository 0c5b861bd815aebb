/*
 * Converts PacketsRequest to and from JSON through Moshi. fromJson walks the object's keys,
 * matches each against a fixed option list and hands the value to a delegate adapter; toJson
 * writes both keys in a fixed order. Both fields are required when reading: a JSON null throws as
 * soon as it is read, and a missing key throws only once the whole object has been consumed. Each
 * element of the products list goes through whatever adapter the Moshi instance supplies for
 * PacketProductRequest.
 */
package kz.lanvotia.data.models.packets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PacketsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PacketsRequest>() {
  /**
   * selectName returns the position in this list, 0 for city_id and 1 for products, so the when
   * branches in fromJson must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("city_id", "products")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cityId")

  private val productsAdapter: JsonAdapter<List<PacketsRequest.PacketProductRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PacketsRequest.PacketProductRequest::class.java),
      emptySet(), "products")

  public override fun fromJson(reader: JsonReader): PacketsRequest {
    var cityId: String? = null
    var products: List<PacketsRequest.PacketProductRequest>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 marks a key outside the options, and skipping both its name and value ignores unknown
      // fields; a repeated known key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> cityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityId", "city_id", reader)
        1 -> products = productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products", "products",
            reader)
      }
    }
    reader.endObject()
    // For example, {"city_id":"7"} reads cleanly, but then throws missingProperty for products
    // here.
    return PacketsRequest(
      cityId = cityId ?: throw Util.missingProperty("cityId", "city_id", reader),
      products = products ?: throw Util.missingProperty("products", "products", reader)
    )
  }

  /**
   * A null value itself is rejected; nulls inside are not possible because both properties are
   * non-null types.
   */
  public override fun toJson(writer: JsonWriter, value_: PacketsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city_id")
    stringAdapter.toJson(writer, value_.cityId)
    writer.name("products")
    productsAdapter.toJson(writer, value_.products)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(36) { append("GeneratedJsonAdapter(PacketsRequest)") }
}
