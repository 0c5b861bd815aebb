/*
 * Reads and writes AddressResponse JSON for Moshi. A name table maps keys to branch numbers, and
 * shared adapters handle the string, geo and boolean values. fromJson gathers each known key into
 * a local and skips unknown keys. It then builds the object from whatever it found, so absent keys
 * stay null and no field is required. toJson emits the eight names in a fixed order.
 */
package com.example.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kz.lanvotia.maps.data.models.GeoResponse

class AddressResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddressResponse>() {
  /**
   * Each name's position must match its branch in fromJson: index 0 is "id" and index 7 is
   * "isDefault". Reordering one without the other puts values into the wrong fields.
   */
  private val options: Options = Options.of("id", "apartment", "city", "floor", "house", "street",
      "geo", "isDefault")

  /**
   * One nullable string adapter serves all six string fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val geoResponseAdapter: JsonAdapter<GeoResponse?> =
      moshi.adapter(GeoResponse::class.java, emptySet(), "geo")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isDefault")

  override fun fromJson(reader: JsonReader): AddressResponse {
    var id: String? = null
    var apartment: String? = null
    var city: String? = null
    var floor: String? = null
    var house: String? = null
    var street: String? = null
    var geo: GeoResponse? = null
    var isDefault: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the name's index in options, or -1 when the name is not listed. A
      // repeated key simply overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> apartment = stringAdapter.fromJson(reader)
        2 -> city = stringAdapter.fromJson(reader)
        3 -> floor = stringAdapter.fromJson(reader)
        4 -> house = stringAdapter.fromJson(reader)
        5 -> street = stringAdapter.fromJson(reader)
        6 -> geo = geoResponseAdapter.fromJson(reader)
        7 -> isDefault = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No presence checks are made here; an empty object {} yields an AddressResponse with all
    // eight fields null.
    return AddressResponse(
        id = id,
        apartment = apartment,
        city = city,
        floor = floor,
        house = house,
        street = street,
        geo = geo,
        isDefault = isDefault,
    )
  }

  override fun toJson(writer: JsonWriter, `value`: AddressResponse?) {
    // Only non-null values are accepted; null input is meant to go through a nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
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
    geoResponseAdapter.toJson(writer, value.geo)
    writer.name("isDefault")
    booleanAdapter.toJson(writer, value.isDefault)
    writer.endObject()
  }

  /**
   * The capacity 37 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 15 for
   * "AddressResponse" and 1 for ")".
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AddressResponse").append(')') }
}
