/*
 * Converts AddressesCreateRequest to and from JSON for Moshi. fromJson reads values into nullable
 * locals and skips unknown keys. An explicit null fails at once through unexpectedNull, while any
 * key that never appears fails after endObject through missingProperty. Parsing therefore succeeds
 * only when all six keys carry non-null values. toJson writes the six names in a fixed order.
 */
package com.example.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kz.lanvotia.maps.data.models.GeoRequest

class AddressesCreateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddressesCreateRequest>() {
  /**
   * Index order must match the when branches: 0 is "apartment" through 5 is "geo".
   */
  private val options: Options = Options.of("apartment", "city", "floor", "house", "street",
      "geo")

  /**
   * The adapter is non-null typed; the null checks after each read below are what enforce that.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "apartment")

  private val geoRequestAdapter: JsonAdapter<GeoRequest> =
      moshi.adapter(GeoRequest::class.java, emptySet(), "geo")

  override fun fromJson(reader: JsonReader): AddressesCreateRequest {
    var apartment: String? = null
    var city: String? = null
    var floor: String? = null
    var house: String? = null
    var street: String? = null
    var geo: GeoRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws a JsonDataException naming the property and the reader's
        // position, before the rest of the object is read.
        0 -> apartment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apartment",
            "apartment", reader)
        1 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
            reader)
        2 -> floor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("floor", "floor",
            reader)
        3 -> house = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("house", "house",
            reader)
        4 -> street = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("street",
            "street", reader)
        5 -> geo = geoRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geo", "geo",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in parameter order. For a body lacking both "city" and "geo", the
    // error names "city", since it is checked first.
    return AddressesCreateRequest(
        apartment = apartment ?: throw Util.missingProperty("apartment", "apartment", reader),
        city = city ?: throw Util.missingProperty("city", "city", reader),
        floor = floor ?: throw Util.missingProperty("floor", "floor", reader),
        house = house ?: throw Util.missingProperty("house", "house", reader),
        street = street ?: throw Util.missingProperty("street", "street", reader),
        geo = geo ?: throw Util.missingProperty("geo", "geo", reader),
    )
  }

  /**
   * Null input is refused; callers wanting nulls must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: AddressesCreateRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apartment")
    stringAdapter.toJson(writer, value.apartment)
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("floor")
    stringAdapter.toJson(writer, value.floor)
    writer.name("house")
    stringAdapter.toJson(writer, value.house)
    writer.name("street")
    stringAdapter.toJson(writer, value.street)
    writer.name("geo")
    geoRequestAdapter.toJson(writer, value.geo)
    writer.endObject()
  }

  /**
   * The capacity 44 is the exact result length: 21 for "GeneratedJsonAdapter(", 22 for
   * "AddressesCreateRequest" and 1 for ")".
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AddressesCreateRequest").append(')') }
}
