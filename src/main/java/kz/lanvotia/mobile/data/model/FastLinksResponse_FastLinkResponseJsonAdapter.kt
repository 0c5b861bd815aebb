/*
 * Converts the JSON object for one fast link to and from FastLinkResponse for Moshi. fromJson
 * walks the object's keys once and matches each against the options table. It hands each value to
 * the adapter for its type, so the nested image and linker objects are parsed by whatever adapters
 * Moshi supplies for FastLinkImage and Link. A key that never appears leaves its local at null,
 * and the instance is built directly with all six values. toJson writes the same six names in the
 * options order.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import kz.lanvotia.mobile.data.model.FastLinksResponse.FastLinkResponse
import kz.lanvotia.mobile.data.model.FastLinksResponse.FastLinkResponse.FastLinkImage
import kz.lanvotia.mobile.linker.domain.model.Link

internal class FastLinksResponse_FastLinkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FastLinkResponse>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this order. Inserting or reordering a name means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "title",
      "redirect_link",
      "image",
      "priority",
      "linker")

  /**
   * One String adapter serves id, title and redirect_link.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val fastLinkImageAdapter: JsonAdapter<FastLinkImage> =
      moshi.adapter(FastLinkImage::class.java, emptySet(), "image")

  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Integer::class.java, emptySet(),
      "priority")

  private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "linker")

  override fun toString(): String = "GeneratedJsonAdapter(FastLinksResponse.FastLinkResponse)"

  override fun fromJson(reader: JsonReader): FastLinkResponse {
    var id: String? = null
    var title: String? = null
    var redirectLink: String? = null
    var image: FastLinkImage? = null
    var priority: Int? = null
    var linker: Link? = null
    reader.beginObject()
    // If a key occurs twice, the later value wins, because each branch simply reassigns its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> redirectLink = stringAdapter.fromJson(reader)
        3 -> image = fastLinkImageAdapter.fromJson(reader)
        4 -> priority = integerAdapter.fromJson(reader)
        5 -> linker = linkAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No defaults are involved: the constructor receives every value, so a missing key and a JSON
    // null both end up as null.
    return FastLinkResponse(
        id = id,
        title = title,
        redirectLink = redirectLink,
        image = image,
        priority = priority,
        linker = linker
    )
  }

  override fun toJson(writer: JsonWriter, value_: FastLinkResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("redirect_link")
    stringAdapter.toJson(writer, value_.redirectLink)
    writer.name("image")
    fastLinkImageAdapter.toJson(writer, value_.image)
    writer.name("priority")
    integerAdapter.toJson(writer, value_.priority)
    writer.name("linker")
    linkAdapter.toJson(writer, value_.linker)
    writer.endObject()
  }
}
