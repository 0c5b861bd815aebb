/*
 * Converts Merchant to and from JSON with Moshi's streaming reader and writer. fromJson reads keys
 * in any order into local variables and records which ones arrived in a bitmask. It then builds
 * the object either through the plain constructor or through Kotlin's synthetic defaults
 * constructor, which it looks up by reflection once and caches. toJson writes all six keys in a
 * fixed order through one shared String adapter.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MerchantJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Merchant>() {
  /**
   * Key order here fixes the indexes that selectName returns, and the when branches in fromJson
   * rely on those indexes; reordering one without the other assigns values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("city", "delegate_token",
      "first_name", "last_name", "merchant_id", "middle_name")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "city")

  @Volatile
  private var constructorRef: Constructor<Merchant>? = null

  override fun fromJson(reader: JsonReader): Merchant {
    var result: Merchant? = null
    // Starts with every bit set; each key read clears its own bit, so bit 0 stands for city and
    // bit 5 for middle_name.
    var mask = -1
    // temporary variables
    var city: String? = null
    var delegateToken: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var merchantId: String? = null
    var middleName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          city = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }

        1 -> {
          delegateToken = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }

        2 -> {
          firstName = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }

        3 -> {
          lastName = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }

        4 -> {
          merchantId = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }

        5 -> {
          middleName = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When all six keys are seen, only the low six bits are cleared. For example, if only city and
    // merchant_id are present, the mask is 0xffffffee and the else branch runs.
    if (mask == 0xffffffc0.toInt()) {
      result = Merchant(
          city = city,
          delegateToken = delegateToken,
          firstName = firstName,
          lastName = lastName,
          merchantId = merchantId,
          middleName = middleName,
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef ?:
        Merchant::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      // Set mask bits tell the synthetic constructor which parameters take their declared default,
      // which is null here; the trailing null fills the DefaultConstructorMarker slot.
      result = constructorRef.newInstance(
          city,
          delegateToken,
          firstName,
          lastName,
          merchantId,
          middleName,
          mask,
          null,
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: Merchant?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("delegate_token")
    stringAdapter.toJson(writer, value.delegateToken)
    writer.name("first_name")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("merchant_id")
    stringAdapter.toJson(writer, value.merchantId)
    writer.name("middle_name")
    stringAdapter.toJson(writer, value.middleName)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Merchant").append(')') }
}
