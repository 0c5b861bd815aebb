/*
 * Maps ConvertLimitResponse to and from a JSON object with limit and status keys, using Moshi's
 * boxed Int and Boolean adapters so both properties stay nullable. Reading fills locals as keys
 * arrive and builds the object only after the closing brace.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ConvertLimitResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConvertLimitResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("limit", "status")

  private val limitAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, kotlin.collections.emptySet(), "limit")

  private val statusAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "status")

  override fun fromJson(reader: JsonReader): ConvertLimitResponse {
    reader.beginObject()
    var limit: Int? = null
    var status: Boolean? = null
    while (reader.hasNext()) {
      // Branches 0 and 1 follow the order of names in options. Unknown keys return -1 and are
      // skipped with their values, so extra fields in the input do not fail the parse.
      when (reader.selectName(options)) {
        0 -> limit = limitAdapter.fromJson(reader)
        1 -> status = statusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConvertLimitResponse(
        limit = limit,
        status = status
    )
  }

  /**
   * Writes limit before status and always emits both names.
   */
  override fun toJson(writer: JsonWriter, value_: ConvertLimitResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("limit")
    limitAdapter.toJson(writer, value_.limit)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ConvertLimitResponse").append(')') }
}
