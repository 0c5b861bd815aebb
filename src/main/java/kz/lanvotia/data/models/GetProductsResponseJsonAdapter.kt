/*
 * Converts GetProductsResponse to and from JSON, and all four keys are required. fromJson rejects
 * an explicit null as soon as it is read, but a missing key only after the whole object is
 * consumed; both cases throw JsonDataException. toJson writes payload first, then the three
 * integers.
 */
package kz.lanvotia.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kz.lanvotia.domain.models.products.ProductCC
import com.squareup.moshi.internal.Util

public class GetProductsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetProductsResponse>() {
  /**
   * The index order here puts payload first, unlike the constructor's parameter order; the when
   * branches follow this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payload", "page", "limit", "total")

  private val payloadAdapter: JsonAdapter<List<ProductCC>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductCC::class.java), emptySet(),
      "payload")

  /**
   * One primitive int adapter serves page, limit and total.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "page")

  public override fun fromJson(reader: JsonReader): GetProductsResponse {
    var payload: List<ProductCC>? = null
    var page: Int? = null
    var limit: Int? = null
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once, and the error names the key and the reader's path.
        0 -> payload = payloadAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("payload", "payload", reader)
        1 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
        2 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit",
            reader)
        3 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments are evaluated top to bottom, so when several keys are missing the error
    // names payload before page, limit or total. For example, {"page":1,"limit":20,"payload":[]}
    // fails on total.
    return GetProductsResponse(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        page = page ?: throw Util.missingProperty("page", "page", reader),
        limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
        total = total ?: throw Util.missingProperty("total", "total", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: GetProductsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    payloadAdapter.toJson(writer, value.payload)
    writer.name("page")
    intAdapter.toJson(writer, value.page)
    writer.name("limit")
    intAdapter.toJson(writer, value.limit)
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.endObject()
  }

  /**
   * 41 = 21 + 19 + 1, the exact length of the result.
   */
  public override fun toString(): String =
      buildString(41) {
          append("GeneratedJsonAdapter(").append("GetProductsResponse").append(')') }
}
