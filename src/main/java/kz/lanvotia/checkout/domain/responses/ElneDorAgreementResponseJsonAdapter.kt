/*
 * Reads and writes ElneDorAgreementResponse as a JSON object with the keys id, code, duration and
 * agreements. fromJson collects each key into a nullable local, skipping unknown keys, then builds
 * the response after endObject. toJson emits all four keys in a fixed order. The nested agreements
 * are handed to a list adapter, which reads each element with the adapter Moshi resolves for
 * ElneDorAgreement.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

@Suppress("ClassName")
internal class ElneDorAgreementResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ElneDorAgreementResponse>() {
  /**
   * selectName returns the position of a name in this list, so the branches 0 to 3 in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "duration",
      "agreements")

  private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The boxed Integer type keeps this adapter nullable, so a JSON null for duration yields null
   * instead of a failure.
   */
  private val durationAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "duration")

  private val agreementsAdapter: JsonAdapter<List<ElneDorAgreement>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ElneDorAgreement::class.java),
      emptySet(), "agreements")

  override fun fromJson(reader: JsonReader): ElneDorAgreementResponse? {
    var id: String? = null
    var code: String? = null
    var duration: Int? = null
    var agreements: List<ElneDorAgreement>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps its last value, and a key never seen stays null.
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        // code is read with idAdapter because both properties are nullable Strings.
        1 -> code = idAdapter.fromJson(reader)
        2 -> duration = durationAdapter.fromJson(reader)
        3 -> agreements = agreementsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ElneDorAgreementResponse(
        id = id,
        code = code,
        duration = duration,
        agreements = agreements
    )
  }

  override fun toJson(writer: JsonWriter, value_: ElneDorAgreementResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether a null property actually appears in the output depends on the writer's
    // serializeNulls setting, since each name is written before its value.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("code")
    idAdapter.toJson(writer, value_.code)
    writer.name("duration")
    durationAdapter.toJson(writer, value_.duration)
    writer.name("agreements")
    agreementsAdapter.toJson(writer, value_.agreements)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
    append("GeneratedJsonAdapter(ElneDorAgreementResponse)")
  }
}
