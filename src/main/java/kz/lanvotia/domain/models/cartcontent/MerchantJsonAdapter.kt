/*
 * Converts Merchant to and from a JSON object with six string keys, all read and written through a
 * single nullable string adapter. fromJson clears one mask bit per key it finds, because every
 * Merchant parameter has a default. When all six keys were seen, it calls the ordinary
 * constructor. Otherwise it passes the mask to the defaults-aware constructor, which fills in the
 * missing fields.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MerchantJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Merchant>() {
  /**
   * The index of each name in this list is what selectName returns, and it picks both the branch
   * and the mask bit below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("city", "delegate_token",
      "first_name", "last_name", "merchant_id", "middle_name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "city")

  @Volatile
  private var constructorRef: Constructor<Merchant>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Merchant").append(')') }

  override fun fromJson(reader: JsonReader): Merchant {
    var city: String? = null
    var delegateToken: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var merchantId: String? = null
    var middleName: String? = null
    // Bits 0 to 5 map to city, delegateToken, firstName, lastName, merchantId and middleName; a
    // bit left set means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // Each branch clears its own bit, 1 shifted left by the option index; if a key repeats,
          // the last value wins.
          delegateToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          merchantId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          middleName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value has bits 0 to 5 cleared, so all six keys were present. For example, JSON with
    // only "city" and "merchant_id" leaves 0xffffffee, which takes the else branch.
    if (mask0 == 0xffffffc0.toInt()) {
      return Merchant(
        city = city,
        delegateToken = delegateToken,
        firstName = firstName,
        lastName = lastName,
        merchantId = merchantId,
        middleName = middleName
      )
    } else {
      // The lookup signature is the six String parameters, then the int mask, then the marker
      // class, matching the arguments passed below.
      @Suppress("RemoveExplicitTypeArguments")
      val localConstructor: Constructor<Merchant> = this.constructorRef ?:
          Merchant::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // With mask 0xffffffee, bits 1, 2, 3 and 5 are set, so delegateToken, firstName, lastName
      // and middleName take their defaults.
      return localConstructor.newInstance(
          city,
          delegateToken,
          firstName,
          lastName,
          merchantId,
          middleName,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all six keys in a fixed order, whatever their values; a null Merchant throws
   * IllegalArgumentException.
   */
  override fun toJson(writer: JsonWriter, value_: Merchant?) {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("delegate_token")
    nullableStringAdapter.toJson(writer, value_.delegateToken)
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("merchant_id")
    nullableStringAdapter.toJson(writer, value_.merchantId)
    writer.name("middle_name")
    nullableStringAdapter.toJson(writer, value_.middleName)
    writer.endObject()
  }
}
