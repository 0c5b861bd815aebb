/*
 * Converts RedirectLinks to and from a JSON object whose only recognised key is urls. The set is
 * handled by a Set<String> adapter fetched from the given Moshi instance at construction.
 */
package kz.lanvotia.mobile.util.firebase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class RedirectLinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RedirectLinks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("urls")

  private val urlsAdapter: JsonAdapter<Set<String>?> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(), "urls")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RedirectLinks").append(')')
  }

  override fun fromJson(reader: JsonReader): RedirectLinks {
    var urls: Set<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // Each match overwrites the earlier value, so a duplicated urls key keeps the last
            // one, while an absent key leaves urls null.
            urls = urlsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue together drop the unknown key and its whole value, including
          // any nested content.
          reader.skipValue()
        }
        else -> {}
      }
    }
    reader.endObject()
    return RedirectLinks(
        urls = urls,
    )
  }

  override fun toJson(writer: JsonWriter, value_: RedirectLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("urls")
    urlsAdapter.toJson(writer, value_.urls)
    writer.endObject()
  }
}
