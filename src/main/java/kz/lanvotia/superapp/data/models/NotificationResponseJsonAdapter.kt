/*
 * Converts NotificationResponse to and from a JSON object with Moshi. Five string fields share one
 * String adapter, and link_data goes through whatever adapter Moshi resolves for Link. fromJson
 * matches keys by their options index, skips unknown keys and leaves absent fields null. toJson
 * writes all fields in a fixed key order.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kz.lanvotia.mobile.linker.domain.model.Link

class NotificationResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationResponse>() {
  /**
   * Each name's position is its branch number in fromJson, so adding or reordering names means
   * changing both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "body",
      "image",
      "link",
      "link_data",
      "rees_link",
  )

  /**
   * "title" is only the label passed to Moshi; this same adapter also reads and writes body,
   * image, link and rees_link.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java,
      emptySet(), "linkData")

  override fun fromJson(reader: JsonReader): NotificationResponse {
    var title: String? = null
    var body: String? = null
    var image: String? = null
    var link: String? = null
    var linkData: Link? = null
    var reesLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> body = stringAdapter.fromJson(reader)
        2 -> image = stringAdapter.fromJson(reader)
        3 -> link = stringAdapter.fromJson(reader)
        4 -> linkData = nullableLinkAdapter.fromJson(reader)
        5 -> reesLink = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationResponse(
        title = title,
        body = body,
        image = image,
        link = link,
        linkData = linkData,
        reesLink = reesLink
    )
  }

  override fun toJson(writer: JsonWriter, value: NotificationResponse?) {
    // A null object is rejected here; callers that may pass null need the nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("body")
    stringAdapter.toJson(writer, value.body)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("link_data")
    nullableLinkAdapter.toJson(writer, value.linkData)
    writer.name("rees_link")
    stringAdapter.toJson(writer, value.reesLink)
    writer.endObject()
  }

  /**
   * Capacity 42 is the 21-character prefix plus the 20-character type name plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NotificationResponse").append(')')
  }
}
