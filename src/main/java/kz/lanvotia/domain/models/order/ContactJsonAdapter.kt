/*
 * Converts Contact to and from a JSON object that holds three optional strings and an optional
 * list of phone strings. fromJson fills locals as the keys arrive, skips unknown keys, and builds
 * the Contact after the object closes. toJson writes all four keys in options order, each through
 * the string or list adapter. A key missing from the input gives a null property, not an error.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

internal class ContactJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Contact>() {
  private val options: Options = Options.of("additional_phone", "email", "phone", "phones")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "additionalPhone")

  /**
   * The List<String> type is built at runtime so Moshi can pick its collection adapter.
   * MutableList::class.java resolves to java.util.List.
   */
  private val listAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(
      MutableList::class.java, String::class.java), emptySet(), "phones")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Contact").append(')') }

  override fun fromJson(reader: JsonReader): Contact {
    var additionalPhone: String? = null
    var email: String? = null
    var phone: String? = null
    var phones: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> additionalPhone = stringAdapter.fromJson(reader)
        1 -> email = stringAdapter.fromJson(reader)
        2 -> phone = stringAdapter.fromJson(reader)
        // A phones value of [] gives an empty list, while null or a missing key leaves phones
        // null.
        3 -> phones = listAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Contact(
        additionalPhone = additionalPhone,
        email = email,
        phone = phone,
        phones = phones,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Contact?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("additional_phone")
    stringAdapter.toJson(writer, value_.additionalPhone)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("phones")
    listAdapter.toJson(writer, value_.phones)
    writer.endObject()
  }
}
