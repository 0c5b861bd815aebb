/*
 * Converts KaspiInstallmentInfo to and from JSON, where every property is required and non-null.
 * fromJson collects values into nullable locals while walking the object. Only after endObject
 * does it check that each value was seen, so an explicit null and a missing key fail differently.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

public class KaspiInstallmentInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<KaspiInstallmentInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("months", "price", "link")

  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "months")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "link")

  override fun fromJson(reader: JsonReader): KaspiInstallmentInfo {
    var months: Int? = null
    var price: Int? = null
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required key fails at once with a JsonDataException that
          // names the field and the reader path.
          months = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("months", "months",
              reader)
        }
        1 -> {
          price = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
              reader)
        }
        2 -> {
          link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here instead; for example, {"months":3,"price":1000} throws
    // for link, and a repeated key keeps its last value.
    return KaspiInstallmentInfo(
        months = months ?: throw Util.missingProperty("months", "months", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader)
    )
  }

  /**
   * The properties are non-null, so all three keys are always written with a real value.
   */
  override fun toJson(writer: JsonWriter, value_: KaspiInstallmentInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("months")
    integerAdapter.toJson(writer, value_.months)
    writer.name("price")
    integerAdapter.toJson(writer, value_.price)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  /**
   * 42 is the length of GeneratedJsonAdapter(KaspiInstallmentInfo).
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("KaspiInstallmentInfo").append(')')
  }
}
