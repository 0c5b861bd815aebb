/*
 * Moshi adapter that turns a JSON object into a Component and back. fromJson matches keys against
 * options by index, so the order of names in options must line up with the when branches. Unknown
 * keys are skipped, and missing ones stay null. toJson writes both keys every time, passing their
 * values to the string adapter as they are.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ComponentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Component>() {
  private val options: JsonReader.Options = JsonReader.Options.of("kind", "name")

  /**
   * One string adapter serves both kind and name, since they share a type and have no qualifiers.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "kind")

  override fun fromJson(reader: JsonReader): Component {
    var kind: String? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> kind = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Component(
        kind = kind,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: Component?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kind")
    stringAdapter.toJson(writer, value_.kind)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Component)"
}
