/*
 * Converts SuperAppProductResponse to and from JSON for Moshi without reflection. fromJson walks
 * the object's keys once and matches each against a fixed name table. It routes each value to one
 * of two delegate adapters, then builds the product from whatever was collected. toJson writes the
 * same nine keys back in table order. Both delegates are looked up once from the Moshi instance
 * given to the constructor and are reused for every call.
 */
package kz.lanvotia.data.models.superApp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SuperAppProductResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SuperAppProductResponse>() {
  /**
   * The position of each name here is the index selectName returns, so it must stay aligned with
   * the when branches in fromJson; for example "old_price" is index 2 and lands in oldPrice.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sku", "price", "old_price",
      "name", "title", "type", "url_handle", "image_url", "images")

  /**
   * One adapter serves all eight string fields; "sku" only names the property in lookup errors.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "sku")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "images")

  public override fun fromJson(reader: JsonReader): SuperAppProductResponse {
    var sku: String? = null
    var price: String? = null
    var oldPrice: String? = null
    var name: String? = null
    var title: String? = null
    var type: String? = null
    var urlHandle: String? = null
    var imageUrl: String? = null
    var images: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order. A key repeated in the input overwrites the earlier value,
      // and a key never seen leaves its local null.
      when (reader.selectName(options)) {
        0 -> sku = stringAdapter.fromJson(reader)
        1 -> price = stringAdapter.fromJson(reader)
        2 -> oldPrice = stringAdapter.fromJson(reader)
        3 -> name = stringAdapter.fromJson(reader)
        4 -> title = stringAdapter.fromJson(reader)
        5 -> type = stringAdapter.fromJson(reader)
        6 -> urlHandle = stringAdapter.fromJson(reader)
        7 -> imageUrl = stringAdapter.fromJson(reader)
        8 -> images = listOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SuperAppProductResponse(
        sku = sku,
        price = price,
        oldPrice = oldPrice,
        name = name,
        title = title,
        type = type,
        urlHandle = urlHandle,
        imageUrl = imageUrl,
        images = images,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SuperAppProductResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sku")
    stringAdapter.toJson(writer, value_.sku)
    writer.name("price")
    stringAdapter.toJson(writer, value_.price)
    writer.name("old_price")
    stringAdapter.toJson(writer, value_.oldPrice)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("url_handle")
    stringAdapter.toJson(writer, value_.urlHandle)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("images")
    listOfStringAdapter.toJson(writer, value_.images)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SuperAppProductResponse").append(')') }
}
