/*
 * Converts a Contact to and from a JSON object with the keys email, phone and phones. Reading
 * takes the keys in any order, collects them in three locals and builds the Contact once the
 * object ends; writing names all three keys in a fixed order.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

@Suppress("unused")
class ContactJsonAdapter(moshi: Moshi) : JsonAdapter<Contact>() {
  /**
   * selectName returns a key's position in this list, so branches 0, 1 and 2 in fromJson must keep
   * matching email, phone and phones.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "phone", "phones")
  /**
   * One nullable String adapter serves both email and phone.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "email")
  private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "phones")

  override fun fromJson(reader: JsonReader): Contact {
    var email: String? = null
    var phone: String? = null
    var phones: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a key that never appears leaves its
      // variable null.
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader)
        1 -> phone = stringAdapter.fromJson(reader)
        2 -> phones = stringListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Contact(
        email = email,
        phone = phone,
        phones = phones
    )
  }

  override fun toJson(writer: JsonWriter, value: Contact?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("phones")
    stringListAdapter.toJson(writer, value.phones)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Contact").append(')') }
}
