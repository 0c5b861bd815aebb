/*
 * Reads and writes GuarantyResponse as a JSON object for Moshi, handling eleven keys. Four
 * delegate adapters are fetched once in the constructor: strings, a nullable integer, a list of
 * strings and a list of CompensationResponse. The last one hands each element to whatever adapter
 * Moshi resolves for that type. fromJson collects values into locals as keys arrive and builds the
 * result after endObject. toJson writes all eleven keys in the table's order.
 */
package kz.lanvotia.data.models.technoservice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class GuarantyResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuarantyResponse>() {
  /**
   * The when in fromJson depends on this order: "price" is index 4 and goes through the integer
   * adapter, while "price_usd" at index 9 is read as a string.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category", "compensations",
      "description", "image", "price", "short_descriptions", "sku", "title", "type", "price_usd",
      "duration")

  /**
   * Shared by the seven string properties; "category" only names it in lookup errors.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "category")

  private val listOfCompensationResponseAdapter: JsonAdapter<List<CompensationResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CompensationResponse::class.java),
      emptySet(), "compensations")

  /**
   * Boxed Integer so a missing price stays null rather than zero.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "price")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "shortDescriptions")

  public override fun fromJson(reader: JsonReader): GuarantyResponse {
    var category: String? = null
    var compensations: List<CompensationResponse>? = null
    var description: String? = null
    var image: String? = null
    var price: Int? = null
    var shortDescriptions: List<String>? = null
    var sku: String? = null
    var title: String? = null
    var type: String? = null
    var priceUsd: String? = null
    var duration: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps its last value. A key never seen leaves its local null, and every
      // property is built from these locals.
      when (reader.selectName(options)) {
        0 -> category = stringAdapter.fromJson(reader)
        1 -> compensations = listOfCompensationResponseAdapter.fromJson(reader)
        2 -> description = stringAdapter.fromJson(reader)
        3 -> image = stringAdapter.fromJson(reader)
        4 -> price = nullableIntAdapter.fromJson(reader)
        5 -> shortDescriptions = listOfStringAdapter.fromJson(reader)
        6 -> sku = stringAdapter.fromJson(reader)
        7 -> title = stringAdapter.fromJson(reader)
        8 -> type = stringAdapter.fromJson(reader)
        9 -> priceUsd = stringAdapter.fromJson(reader)
        10 -> duration = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GuarantyResponse(
        category = category,
        compensations = compensations,
        description = description,
        image = image,
        price = price,
        shortDescriptions = shortDescriptions,
        sku = sku,
        title = title,
        type = type,
        priceUsd = priceUsd,
        duration = duration,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GuarantyResponse?): Unit {
    // Throws on a null response; wrap the adapter with nullSafe() when null must be written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("compensations")
    listOfCompensationResponseAdapter.toJson(writer, value_.compensations)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("price")
    nullableIntAdapter.toJson(writer, value_.price)
    writer.name("short_descriptions")
    listOfStringAdapter.toJson(writer, value_.shortDescriptions)
    writer.name("sku")
    stringAdapter.toJson(writer, value_.sku)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("price_usd")
    stringAdapter.toJson(writer, value_.priceUsd)
    writer.name("duration")
    stringAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }

  /**
   * 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("GuarantyResponse").append(')') }
}
