/*
 * Converts MarketingUnitsAsString to and from a JSON object with keys "gift_cards" and
 * "promo_code". fromJson reads the keys in any order and tracks in a bit mask whether gift_cards,
 * the only field with a default, was present. It then builds the object through the plain
 * constructor or through a default-aware constructor. toJson always writes both keys, in a fixed
 * order.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MarketingUnitsAsStringJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MarketingUnitsAsString>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gift_cards", "promo_code")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "giftCards")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "promoCode")

  @Volatile
  private var constructorRef: Constructor<MarketingUnitsAsString>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MarketingUnitsAsString").append(')') }

  override fun fromJson(reader: JsonReader): MarketingUnitsAsString {
    var giftCards: List<String>? = null
    var promoCode: String? = null
    // All bits start set, and a set bit tells the defaults constructor to use that parameter's
    // default; bit 0 stands for giftCards.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          giftCards = nullableListOfStringAdapter.fromJson(reader)
          // Clearing bit 0 marks giftCards as supplied, even when the JSON value is null, so an
          // explicit null is kept rather than defaulted.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // promoCode has no default, so it needs no mask bit; if the key is missing it stays null.
        1 -> promoCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 is tracked, so this equality means gift_cards was present and the ordinary
    // constructor can take both values directly.
    if (mask0 == 0xfffffffe.toInt()) {
      return MarketingUnitsAsString(
        giftCards = giftCards,
        promoCode = promoCode
      )
    } else {
      // The defaults-aware constructor takes an extra int mask and a marker; it is looked up once
      // by reflection and cached in the volatile field, and concurrent first calls may each look
      // it up.
      val localConstructor: Constructor<MarketingUnitsAsString> = this.constructorRef ?:
          MarketingUnitsAsString::class.java.getDeclaredConstructor(List::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With mask0 still -1, bit 0 is set, so giftCards falls back to its default.
      return localConstructor.newInstance(
          giftCards,
          promoCode,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MarketingUnitsAsString?) {
    // A null value throws IllegalArgumentException rather than writing JSON null.
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("gift_cards")
    nullableListOfStringAdapter.toJson(writer, value_.giftCards)
    writer.name("promo_code")
    nullableStringAdapter.toJson(writer, value_.promoCode)
    writer.endObject()
  }
}
