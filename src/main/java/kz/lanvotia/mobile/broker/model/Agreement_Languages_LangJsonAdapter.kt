/*
 * Converts Agreement.Languages.Lang to and from JSON. It reads description and title with one
 * shared string adapter and skips any other key. Missing keys leave the property null. toJson
 * writes description then title.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import kz.lanvotia.mobile.broker.model.Agreement.Languages.Lang

/**
 * ```
 * class Lang(
 *   val description: kotlin.String?,
 *   val title: kotlin.String?
 * )
 * ```
 */
class Agreement_Languages_LangJsonAdapter(moshi: Moshi) : JsonAdapter<Lang>() {
  val options: JsonReader.Options = JsonReader.Options.of("description",
      "title")

  /**
   * Shared by description and title, since both are nullable strings; "description" is only the
   * lookup label.
   */
  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "description")

  /**
   * {"title":"T"} yields Lang(description = null, title = "T").
   */
  override fun fromJson(reader: JsonReader): Lang? {
    reader.beginObject()

    var description: String? = null
    var title: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> description = stringAdapter.fromJson(reader)

        1 -> title = stringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Lang(
        description = description,
        title = title,
    )
  }

  /**
   * As in the other adapters, a null Lang is rejected unless wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Lang?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  /**
   * 46 = 21 + 24 for "Agreement.Languages.Lang" + 1.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Agreement.Languages.Lang").append(')') }
}
