/*
 * Converts a customer's contact to and from a JSON object with two required string keys, email and
 * mobileNumber. fromJson stores each value as it is read and skips any other key. A key present
 * with a null value fails at once, while a missing key fails after the object is closed. A Contact
 * is returned only when both strings are set, and toJson writes the two keys in the same order.
 */
package kz.lanvotia.mobile.broker.model.online

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BrokerOnlineOrder_Customer_ContactJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BrokerOnlineOrder.Customer.Contact>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "mobileNumber")

  /**
   * One non-null String adapter serves both fields, since neither may be null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  public override fun fromJson(reader: JsonReader): BrokerOnlineOrder.Customer.Contact {
    var email: String? = null
    var mobileNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
          reader)
        1 -> mobileNumber = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("mobileNumber", "mobileNumber", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built after endObject so that an absent key is reported by missingProperty; for example
    // {"email":"a"} reaches this line with mobileNumber still null and throws.
    return BrokerOnlineOrder.Customer.Contact(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        mobileNumber = mobileNumber ?: throw Util.missingProperty("mobileNumber", "mobileNumber",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BrokerOnlineOrder.Customer.Contact?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("mobileNumber")
    stringAdapter.toJson(writer, value_.mobileNumber)
    writer.endObject()
  }

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("BrokerOnlineOrder.Customer.Contact").append(')') }
}
