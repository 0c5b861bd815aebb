/*
 * Converts WeldevioAlgoliaClickRequest to and from JSON with Moshi. Every field is nullable and
 * has no default, so fromJson needs no null checks and no mask: a key that is missing or holds
 * JSON null leaves its value null, unknown keys are skipped, and the primary constructor is called
 * directly. toJson writes the four keys in declaration order.
 */
package kz.lanvotia.mobile.model.weldevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WeldevioAlgoliaClickRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WeldevioAlgoliaClickRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("objectIDs", "positions", "source",
      "source_query_id")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "objectIDs")

  /**
   * Int::class.javaObjectType asks for boxed Integer elements, because list elements cannot be
   * primitives.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "positions")

  /**
   * One adapter serves both source and source_query_id.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "source")

  /**
   * Capacity 49 is 21 prefix characters, 27 for the class name and one closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WeldevioAlgoliaClickRequest")
      append(')')
    }

  override fun fromJson(reader: JsonReader): WeldevioAlgoliaClickRequest {
    var objectIDs: List<String>? = null
    var positions: List<Int>? = null
    var source: String? = null
    var sourceQueryId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats, the later value replaces the earlier one.
        0 -> objectIDs = listOfStringAdapter.fromJson(reader)
        1 -> positions = listOfIntAdapter.fromJson(reader)
        2 -> source = stringAdapter.fromJson(reader)
        3 -> sourceQueryId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WeldevioAlgoliaClickRequest(objectIDs, positions, source, sourceQueryId)
  }

  override fun toJson(writer: JsonWriter, value: WeldevioAlgoliaClickRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A null property still has its name written; whether a null actually appears in the output
    // depends on the writer's serializeNulls setting.
    writer.name("objectIDs")
    listOfStringAdapter.toJson(writer, value.objectIDs)
    writer.name("positions")
    listOfIntAdapter.toJson(writer, value.positions)
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.name("source_query_id")
    stringAdapter.toJson(writer, value.sourceQueryId)
    writer.endObject()
  }
}
