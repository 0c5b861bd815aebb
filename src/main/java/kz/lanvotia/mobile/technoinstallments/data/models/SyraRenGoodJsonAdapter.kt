/*
 * Converts SyraRenGood to and from a JSON object with five keys, using one nullable String adapter
 * for code, image and name and one nullable Int adapter for price and quantity. fromJson matches
 * keys by their position in options, and toJson writes all five keys in that same fixed order.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class SyraRenGoodJsonAdapter(moshi: Moshi) : JsonAdapter<SyraRenGood>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "image", "name",
      "price", "quantity")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "code")

  /**
   * javaObjectType requests the boxed Integer rather than primitive int, so this adapter can carry
   * null.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "price")

  /**
   * The capacity hint of 34 is 21 for "GeneratedJsonAdapter(" plus 12 for "SyraRenGood" plus 1
   * for ")".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(")
      append("SyraRenGood")
      append(')')
  }

  override fun fromJson(reader: JsonReader): SyraRenGood {
    var code: String? = null
    var image: String? = null
    var name: String? = null
    var price: Int? = null
    var quantity: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices 0 to 4 follow the options order; -1 means an unknown key, whose name and value are
      // both skipped to keep the reader aligned on the next key.
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader)
        1 -> image = stringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader)
        3 -> price = intAdapter.fromJson(reader)
        4 -> quantity = intAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SyraRenGood(
        code = code,
        image = image,
        name = name,
        price = price,
        quantity = quantity
    )
  }

  override fun toJson(writer: JsonWriter, value_: SyraRenGood?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, including fields whose value is null.
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("price")
    intAdapter.toJson(writer, value_.price)
    writer.name("quantity")
    intAdapter.toJson(writer, value_.quantity)
    writer.endObject()
  }
}
