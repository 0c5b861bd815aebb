/*
 * Converts SearchRequest to and from JSON while keeping its Kotlin default values. fromJson
 * records in a bit mask which defaulted properties were present. When all three arrived, it calls
 * the normal constructor. Otherwise it calls Kotlin's defaults constructor through reflection,
 * which takes the mask and fills the unset parameters, and caches that constructor in
 * constructorRef.
 */
package kz.lanvotia.data.models.superApp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("query",
      "city_id", "client_id", "type", "referer", "filters")

  /**
   * This adapter is typed non-null, yet it can return null for a JSON null; fromJson turns that
   * into an unexpectedNull error for query, client_id, type and referer.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "query")

  private val stringNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cityId")

  private val nullableMapOfStringListOfStringAdapter:
      JsonAdapter<Map<String, List<String>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "filters")

  /**
   * Volatile, so a constructor found by one thread is visible to others; two threads racing on the
   * first call may each look it up, and either stored result serves later calls.
   */
  @Volatile
  private var constructorRef: Constructor<SearchRequest>? = null

  override fun fromJson(reader: JsonReader): SearchRequest? {
    var query: String? = null
    var cityId: String? = null
    var clientId: String? = null
    var type: String? = null
    var referer: String? = null
    var filters: Map<String, List<String>>? = null
    // With all bits set, every defaulted parameter still needs its default. Bits 0x08, 0x10 and
    // 0x20 stand for type, referer and filters, the constructor parameters at positions 3, 4 and
    // 5.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query",
              reader)
        }
        1 -> cityId = stringNullableAdapter.fromJson(reader)
        2 -> {
          clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
              "client_id", reader)
        }
        3 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          referer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("referer", "referer",
              reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          // An explicit JSON null still clears the bit, so filters becomes null instead of the
          // default map.
          filters = nullableMapOfStringListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc7 is -1 with 0x38 cleared, meaning all three bits are gone. For example, input with
    // only query and client_id leaves mask0 at -1, so the reflective path fills type, referer and
    // filters with their defaults.
    if (mask0 == 0xffffffc7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SearchRequest(
          query = query ?: throw Util.missingProperty("query", "query", reader),
          cityId = cityId,
          clientId = clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
          type = type!!,
          referer = referer!!,
          filters = filters
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: SearchRequest::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType!!,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the constructor which parameters to replace with defaults, and the trailing
    // null fills the marker parameter. A missing query or client_id throws missingProperty before
    // the call.
    return localConstructor.newInstance(
        query ?: throw Util.missingProperty("query", "query", reader),
        cityId,
        clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
        type,
        referer,
        filters,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("query")
    stringAdapter.toJson(writer, value_.query)
    writer.name("city_id")
    // city_id is the only string written through the nullable adapter, since the other string
    // properties are non-null by type.
    stringNullableAdapter.toJson(writer, value_.cityId)
    writer.name("client_id")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("referer")
    stringAdapter.toJson(writer, value_.referer)
    writer.name("filters")
    nullableMapOfStringListOfStringAdapter.toJson(writer, value_.filters)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SearchRequest").append(')') }
}
