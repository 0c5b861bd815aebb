/*
 * Converts Payment to and from JSON with Moshi. Card and credit values go to adapters that Moshi
 * resolves for their types, and the three string keys share one String adapter. fromJson records
 * each key it reads in a bitmask; when any key is missing, it builds the object through Kotlin's
 * synthetic defaults constructor, found by reflection on first need and cached. toJson writes all
 * five keys in a fixed order.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PaymentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Payment>() {
  /**
   * Index order must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("card", "credit", "currency",
      "prepayment", "type")

  private val cardAdapter: JsonAdapter<Card?> = moshi.adapter(Card::class.java, emptySet(), "card")

  private val creditAdapter: JsonAdapter<Credit?> = moshi.adapter(Credit::class.java, emptySet(),
      "credit")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  @Volatile
  private var constructorRef: Constructor<Payment>? = null

  override fun fromJson(reader: JsonReader): Payment {
    var result: Payment? = null
    // Bit i is cleared when key i of options is read, even if its value is JSON null, so a present
    // null and an absent key both end up as null.
    var mask = -1
    // temporary variables
    var card: Card? = null
    var credit: Credit? = null
    var currency: String? = null
    var prepayment: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          card = cardAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }

        1 -> {
          credit = creditAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }

        2 -> {
          currency = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }

        3 -> {
          prepayment = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }

        4 -> {
          type = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all five keys clears bits 0 to 4, giving 0xffffffe0. With only currency and type
    // present, bits 2 and 4 are cleared, the mask is 0xffffffeb, and the reflective path runs.
    if (mask == 0xffffffe0.toInt()) {
      result = Payment(
          card = card,
          credit = credit,
          currency = currency,
          prepayment = prepayment,
          type = type,
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef ?:
        Payment::class.java.getDeclaredConstructor(Card::class.java, Credit::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Still-set mask bits make those parameters take their declared defaults; the final null
      // occupies the DefaultConstructorMarker parameter that the synthetic constructor requires.
      result = constructorRef.newInstance(
          card,
          credit,
          currency,
          prepayment,
          type,
          mask,
          null,
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: Payment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card")
    cardAdapter.toJson(writer, value.card)
    writer.name("credit")
    creditAdapter.toJson(writer, value.credit)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("prepayment")
    stringAdapter.toJson(writer, value.prepayment)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * 29 is the exact length of "GeneratedJsonAdapter(Payment)".
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Payment").append(')') }
}
