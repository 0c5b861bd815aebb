/*
 * Maps InstallationCalendarSku to and from a JSON object with the keys sku and quantity. Reading
 * dispatches each name by its index in options to a nullable String or nullable Int adapter and
 * skips any other name. Both locals start as null, so a missing key stays null. Writing emits sku
 * and then quantity through the same adapters.
 */
package kz.lanvotia.mobile.screens.delivery.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import kotlin.collections.emptySet

public class InstallationCalendarSkuJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InstallationCalendarSku>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sku", "quantity")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sku")

  /**
   * javaObjectType requests the boxed Integer adapter, so a JSON null can come back as a null Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "quantity")

  public override fun fromJson(reader: JsonReader): InstallationCalendarSku {
    var sku: String? = null
    var quantity: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is sku and index 1 is quantity, in the order passed to options. For example,
      // {"quantity":2,"x":1} gives sku null and quantity 2.
      when (reader.selectName(options)) {
        0 -> sku = nullableStringAdapter.fromJson(reader)
        1 -> quantity = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InstallationCalendarSku(
        sku = sku,
        quantity = quantity,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: InstallationCalendarSku?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sku")
    nullableStringAdapter.toJson(writer, value.sku)
    writer.name("quantity")
    nullableIntAdapter.toJson(writer, value.quantity)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("InstallationCalendarSku").append(')') }
}
