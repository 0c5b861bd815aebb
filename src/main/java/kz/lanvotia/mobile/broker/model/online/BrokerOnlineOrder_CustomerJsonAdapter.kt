/*
 * Converts a broker order customer to and from a JSON object with a nested contact, five required
 * strings and an optional loyalty status stored under the key "state". fromJson reads keys into
 * locals. It rejects an explicit null for a required field as soon as it is read, and rejects a
 * missing required field only after the object is closed. When middleName was present, it calls
 * the Customer constructor directly. Otherwise it passes a bit mask to a reflective constructor so
 * the class's own default for middleName applies, and that constructor is looked up once and kept
 * in constructorCache.
 */
package kz.lanvotia.mobile.broker.model.online

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BrokerOnlineOrder_CustomerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BrokerOnlineOrder.Customer>() {
  /**
   * Indices 0 to 6 pair with the when branches in fromJson; the last key "state" fills
   * bonusLoyaltyStatus, and toJson writes that field back under the same key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contact", "firstName",
      "lastName", "middleName", "phoneNumber", "taxcode", "state")

  private val contactAdapter: JsonAdapter<BrokerOnlineOrder.Customer.Contact> =
      moshi.adapter(BrokerOnlineOrder.Customer.Contact::class.java, emptySet(), "contact")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val bonusLoyaltyStatusAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bonusLoyaltyStatus")

  @Volatile
  private var constructorCache: Constructor<BrokerOnlineOrder.Customer>? = null

  public override fun fromJson(reader: JsonReader): BrokerOnlineOrder.Customer {
    var contact: BrokerOnlineOrder.Customer.Contact? = null
    var firstName: String? = null
    var lastName: String? = null
    var middleName: String? = null
    var phoneNumber: String? = null
    var taxCode: String? = null
    var bonusLoyaltyStatus: String? = null
    reader.beginObject()
    // Each set bit marks a constructor parameter to be defaulted; starting from -1 sets every bit,
    // and only bit 3 (middleName, the fourth parameter) is ever cleared.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          contact = contactAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("contact", "contact", reader)
        }
        1 -> {
          firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
              "firstName", reader)
        }
        2 -> {
          lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
              "lastName", reader)
        }
        3 -> {
          middleName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("middleName",
              "middleName", reader)
          // Clearing bit 3: -1 and 0xfffffff7 gives 0xfffffff7, which records that middleName was
          // supplied; a duplicate key clears the same bit again with no further effect.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
              "phoneNumber", reader)
        }
        5 -> {
          taxCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxcode",
              "taxcode", reader)
        }
        6 -> bonusLoyaltyStatus = bonusLoyaltyStatusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 equals 0xfffffff7 only when middleName was read, so every argument is known and the
    // plain constructor can be used; the cast below holds because that branch already threw on
    // null.
    if (mask0 == 0xfffffff7.toInt()) {
      return BrokerOnlineOrder.Customer(
          contact = contact ?: throw Util.missingProperty("contact", "contact", reader),
          firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
          middleName = middleName as String,
          phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber",
              reader),
          taxcode = taxCode ?: throw Util.missingProperty("taxcode", "taxcode", reader),
          bonusLoyaltyStatus = bonusLoyaltyStatus
      )
    } else {
      // With bit 3 still set, this uses the constructor that takes the seven values plus an Int
      // mask and a marker; it fills middleName from its declared default and ignores the null
      // passed for it.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BrokerOnlineOrder.Customer> = this.constructorCache ?:
          BrokerOnlineOrder.Customer::class.java.getDeclaredConstructor(BrokerOnlineOrder.Customer.Contact::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorCache = it
        }
      // Required fields are checked here as well, so a missing contact or name fails the same way
      // on both paths.
      return localConstructor.newInstance(
          contact ?: throw Util.missingProperty("contact", "contact", reader),
          firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
          middleName,
          phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
          taxCode ?: throw Util.missingProperty("taxcode", "taxcode", reader),
          bonusLoyaltyStatus,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: BrokerOnlineOrder.Customer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contact")
    contactAdapter.toJson(writer, value_.contact)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("middleName")
    stringAdapter.toJson(writer, value_.middleName)
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("taxcode")
    stringAdapter.toJson(writer, value_.taxcode)
    writer.name("state")
    bonusLoyaltyStatusAdapter.toJson(writer, value_.bonusLoyaltyStatus)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("BrokerOnlineOrder.Customer").append(')') }
}
