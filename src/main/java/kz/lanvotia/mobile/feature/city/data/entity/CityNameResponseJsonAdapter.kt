/*
 * Converts CityNameResponse to and from a JSON object with the keys En, en, Kz, kz, Ru and ru.
 * fromJson reads the keys in any order into locals and records in a bitmask which ones appeared.
 * It then calls the plain constructor if all six were seen, or the Kotlin defaults constructor
 * otherwise. toJson writes all six keys in a fixed order.
 */
package kz.lanvotia.mobile.feature.city.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class CityNameResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CityNameResponse>() {
  /**
   * Option indexes 0 to 5 follow the constructor parameter order, so index i clears bit i in
   * fromJson. Name matching is exact, so "En" and "en" land in different properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("En", "en", "Kz", "kz", "Ru",
      "ru")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "en")

  /**
   * Defaults constructor, looked up by reflection on the first call that needs it and reused after
   * that. If two threads race, both look it up and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<CityNameResponse>? = null

  /**
   * Capacity 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CityNameResponse").append(')') }

  public override fun fromJson(reader: JsonReader): CityNameResponse {
    var en: String? = null
    var enLowercase: String? = null
    var kz: String? = null
    var kzLowercase: String? = null
    var ru: String? = null
    var ruLowercase: String? = null
    // Each bit cleared marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a JSON null is accepted and still clears
      // that key's bit.
      when (reader.selectName(options)) {
        0 -> {
          en = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          enLowercase = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          kz = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          kzLowercase = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          ru = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          ruLowercase = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with bits 0 to 5 cleared. For example, {"En":"X"} leaves mask0 at
    // 0xfffffffe, so the reflective path runs and the other five properties get their null
    // default.
    if (mask0 == 0xffffffc0.toInt()) {
      // All defaulted parameters were read, call the constructor directly.
      return CityNameResponse(
        en = en,
        enLowercase = enLowercase,
        kz = kz,
        kzLowercase = kzLowercase,
        ru = ru,
        ruLowercase = ruLowercase,
      )
    } else {
      // Otherwise use the synthetic defaults constructor through reflection.
      val localConstructor: Constructor<CityNameResponse> = this.constructorRef
          ?: CityNameResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Bits still set in mask0 tell the constructor which parameters to replace with their
      // defaults, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
        en,
        enLowercase,
        kz,
        kzLowercase,
        ru,
        ruLowercase,
        mask0,
        null,
      )
    }
  }

  /**
   * Throws for a null object; otherwise each key is written followed by its value, which may be
   * null.
   */
  public override fun toJson(writer: JsonWriter, `value`: CityNameResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("En")
    stringAdapter.toJson(writer, value.en)
    writer.name("en")
    stringAdapter.toJson(writer, value.enLowercase)
    writer.name("Kz")
    stringAdapter.toJson(writer, value.kz)
    writer.name("kz")
    stringAdapter.toJson(writer, value.kzLowercase)
    writer.name("Ru")
    stringAdapter.toJson(writer, value.ru)
    writer.name("ru")
    stringAdapter.toJson(writer, value.ruLowercase)
    writer.endObject()
  }
}
