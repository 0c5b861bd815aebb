/*
 * Converts CityResponse to and from a JSON object with eleven keys. fromJson collects each key
 * into a nullable local. A JSON null for one of the three required strings fails at once, while a
 * missing one fails after the object closes. Only geo_position maps to a parameter with a default,
 * so a bitmask records whether it was read and picks between the plain constructor and the
 * defaults constructor found by reflection. toJson writes every property under its key in a fixed
 * order.
 */
package kz.lanvotia.mobile.feature.city.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class CityResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CityResponse>() {
  /**
   * Option indexes follow the constructor parameter order, which is why geo_position at index 7
   * clears bit 7.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("city_id", "country_id", "city_name", "last_update", "city_code",
      "city_magento_id", "is_active", "geo_position", "slug", "title", "geoip_title")

  /**
   * Shared by the three required string fields; the read loop treats a null result from it as an
   * error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cityId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "countryId")

  /**
   * Nested adapters come from the same Moshi instance, so city_name and geo_position objects are
   * parsed by the adapters it supplies for those types.
   */
  private val cityNameAdapter: JsonAdapter<CityNameResponse?> = moshi.adapter(CityNameResponse::class.java,
      emptySet(), "cityName")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isActive")

  private val geoPositionAdapter: JsonAdapter<GeoPositionResponse?> =
      moshi.adapter(GeoPositionResponse::class.java, emptySet(), "geoPosition")

  /**
   * Defaults constructor, looked up by reflection once and then reused. Concurrent first calls may
   * each look it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<CityResponse>? = null

  /**
   * Capacity 34 is 21 for the prefix, 12 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CityResponse").append(')') }

  public override fun fromJson(reader: JsonReader): CityResponse {
    var cityId: String? = null
    var countryId: String? = null
    var cityName: CityNameResponse? = null
    var lastUpdate: String? = null
    var cityCode: String? = null
    var cityMagentoId: String? = null
    var isActive: Boolean? = null
    var geoPosition: GeoPositionResponse? = null
    var slug: String? = null
    var _title: String? = null
    var geoIpTitle: String? = null
    // Bit 7 is cleared once the defaulted geoPosition parameter is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for city_id fails here with unexpectedNull. An absent key is only caught
        // after endObject, by missingProperty.
        0 -> cityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityId",
            "city_id", reader)
        1 -> countryId = nullableStringAdapter.fromJson(reader)
        2 -> cityName = cityNameAdapter.fromJson(reader)
        3 -> lastUpdate = nullableStringAdapter.fromJson(reader)
        4 -> cityCode = nullableStringAdapter.fromJson(reader)
        5 -> cityMagentoId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cityMagentoId", "city_magento_id", reader)
        // Uses the boxed Boolean adapter, so an explicit null and an absent key both leave
        // isActive null.
        6 -> isActive = booleanAdapter.fromJson(reader)
        7 -> {
          geoPosition = geoPositionAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        9 -> _title = nullableStringAdapter.fromJson(reader)
        10 -> geoIpTitle = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff7f is -1 with only bit 7 cleared, meaning geo_position was present, even as null.
    // For example, a response without geo_position keeps mask0 at -1 and takes the reflective
    // path, where geoPosition gets its default of null.
    if (mask0 == 0xffffff7f.toInt()) {
      // All defaulted parameters were read, call the constructor directly.
      return CityResponse(
        cityId = cityId ?: throw Util.missingProperty("cityId", "city_id", reader),
        countryId = countryId,
        cityName = cityName,
        lastUpdate = lastUpdate,
        cityCode = cityCode,
        cityMagentoId = cityMagentoId ?: throw Util.missingProperty("cityMagentoId",
            "city_magento_id", reader),
        isActive = isActive,
        geoPosition = geoPosition,
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        title = _title,
        geoIpTitle = geoIpTitle,
      )
    } else {
      // Otherwise use the synthetic defaults constructor through reflection.
      val localConstructor: Constructor<CityResponse> = this.constructorRef
          ?: CityResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, CityNameResponse::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          GeoPositionResponse::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Required values are checked before the call, so the constructor receives non-null cityId,
      // cityMagentoId and slug. Bit 7 of mask0 decides whether geoPosition comes from the argument
      // or from its default.
      return localConstructor.newInstance(
        cityId ?: throw Util.missingProperty("cityId", "city_id", reader),
        countryId,
        cityName,
        lastUpdate,
        cityCode,
        cityMagentoId ?: throw Util.missingProperty("cityMagentoId", "city_magento_id", reader),
        isActive,
        geoPosition,
        slug ?: throw Util.missingProperty("slug", "slug", reader),
        _title,
        geoIpTitle,
        mask0,
        null,
      )
    }
  }

  /**
   * Throws NullPointerException for a null object. Nested objects are written through the same
   * adapters used for reading, so the written keys match the ones fromJson accepts.
   */
  public override fun toJson(writer: JsonWriter, `value`: CityResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city_id")
    stringAdapter.toJson(writer, value.cityId)
    writer.name("country_id")
    nullableStringAdapter.toJson(writer, value.countryId)
    writer.name("city_name")
    cityNameAdapter.toJson(writer, value.cityName)
    writer.name("last_update")
    nullableStringAdapter.toJson(writer, value.lastUpdate)
    writer.name("city_code")
    nullableStringAdapter.toJson(writer, value.cityCode)
    writer.name("city_magento_id")
    stringAdapter.toJson(writer, value.cityMagentoId)
    writer.name("is_active")
    booleanAdapter.toJson(writer, value.isActive)
    writer.name("geo_position")
    geoPositionAdapter.toJson(writer, value.geoPosition)
    writer.name("slug")
    stringAdapter.toJson(writer, value.slug)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("geoip_title")
    nullableStringAdapter.toJson(writer, value.geoIpTitle)
    writer.endObject()
  }
}
