/*
 * Moshi adapter that maps TechnoServiceDemonstrationResponse's three keys to and from JSON.
 * fromJson scans the object once, reads title and description through a string adapter and images
 * through a list adapter, and skips unknown keys. toJson writes the three keys back in fixed
 * order.
 */
package kz.lanvotia.data.models.technoservice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class TechnoServiceDemonstrationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TechnoServiceDemonstrationResponse>() {
  /**
   * Index 0 is title, 1 is description and 2 is images, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "images")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "images")

  public override fun fromJson(reader: JsonReader): TechnoServiceDemonstrationResponse {
    var title: String? = null
    var description: String? = null
    var images: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> description = stringAdapter.fromJson(reader)
        2 -> images = listOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys absent from the input reach the constructor as null.
    return TechnoServiceDemonstrationResponse(
        title = title,
        description = description,
        images = images,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TechnoServiceDemonstrationResponse?):
      Unit {
    // A null value throws; use nullSafe() to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("images")
    listOfStringAdapter.toJson(writer, value_.images)
    writer.endObject()
  }

  /**
   * 56 is the exact length: 21 for the prefix, 34 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("TechnoServiceDemonstrationResponse").append(')') }
}
