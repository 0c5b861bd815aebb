/*
 * Converts PacketsRequest.PacketProductRequest to and from JSON through Moshi. It is the element
 * adapter that the products list in PacketsRequest depends on. fromJson reads the keys in any
 * order, ignores unknown ones, and requires both sku and categories. A JSON null for either throws
 * right away, and an absent key throws after endObject. toJson always writes sku first, then
 * categories.
 */
package kz.lanvotia.data.models.packets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PacketsRequest_PacketProductRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PacketsRequest.PacketProductRequest>() {
  /**
   * selectName maps sku to 0 and categories to 1; the when branches rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sku", "categories")

  private val skuAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sku")

  /**
   * The list adapter reads a JSON array of strings, and Moshi's element handling decides what
   * happens to a null entry inside the array.
   */
  private val categoriesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "categories")

  public override fun fromJson(reader: JsonReader): PacketsRequest.PacketProductRequest {
    var sku: String? = null
    var categories: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched key gives -1, and its name and value are both skipped so extra fields pass
      // through harmlessly.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A present but null sku, e.g. {"sku":null}, fails here with unexpectedNull instead of
        // reaching the constructor.
        0 -> sku = skuAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
        1 -> categories = categoriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories",
            "categories", reader)
      }
    }
    reader.endObject()
    // For example, {"sku":"A1"} reaches here with categories still null, and missingProperty is
    // thrown for categories.
    return PacketsRequest.PacketProductRequest(
      sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
      categories = categories ?: throw Util.missingProperty("categories", "categories", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PacketsRequest.PacketProductRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sku")
    skuAdapter.toJson(writer, value_.sku)
    writer.name("categories")
    categoriesAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }

  public override fun toString(): String = buildString(57) { append("GeneratedJsonAdapter(PacketsRequest.PacketProductRequest)") }
}
