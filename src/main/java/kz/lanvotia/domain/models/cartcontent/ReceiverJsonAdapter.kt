/*
 * Converts Receiver to and from JSON, mapping its eight snake_case keys onto the properties.
 * Reading records in a bitmask which keys appeared, so that absent ones fall back to the parameter
 * defaults. When all eight keys are present it calls the primary constructor. Otherwise it calls a
 * defaults-aware constructor found by reflection and cached after the first lookup. Writing emits
 * all eight keys in option order.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReceiverJsonAdapter(moshi: Moshi) : JsonAdapter<Receiver>() {
  private val options: JsonReader.Options = JsonReader.Options.of("additional_phone", "email",
      "first_name", "is_organization", "last_name", "organization", "phone", "phones")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "additionalPhone")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isOrganization")

  private val organizationAdapter: JsonAdapter<Organization?> =
      moshi.adapter(Organization::class.java, emptySet(), "organization")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "phones")

  @Volatile
  private var constructorRef: Constructor<Receiver>? = null

  public override fun fromJson(reader: JsonReader): Receiver {
    var additionalPhone: String? = null
    var email: String? = null
    var firstName: String? = null
    var isOrganization: Boolean? = null
    var lastName: String? = null
    var organization: Organization? = null
    var phone: String? = null
    var phones: List<String>? = null
    reader.beginObject()
    // Starts with every bit set; bit n is cleared when option n is read, and a bit still set tells
    // the synthetic constructor to use that parameter's default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          additionalPhone = stringAdapter.fromJson(reader)
          // A key present with an explicit JSON null still clears its bit, so null is passed
          // rather than the default; in this class both are null anyway.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          email = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          firstName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          isOrganization = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          lastName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          organization = organizationAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          phone = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          phones = listOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All eight properties present: use the primary constructor directly.
    if (mask0 == 0xffffff00.toInt()) {
      return Receiver(
          additionalPhone = additionalPhone,
          email = email,
          firstName = firstName,
          isOrganization = isOrganization,
          lastName = lastName,
          organization = organization,
          phone = phone,
          phones = phones
      )
    }
    // The parameter types mirror Receiver's eight properties in declaration order, followed by the
    // int mask and the marker type that Kotlin appends to the synthetic constructor; any change to
    // the properties needs this list changed to match.
    val localConstructor: Constructor<Receiver> = this.constructorRef ?:
        Receiver::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        Boolean::class.javaObjectType,
        String::class.java,
        Organization::class.java,
        String::class.java,
        List::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: an object holding only email and phone clears bits 1 and 6, which leaves mask0 at
    // 0xffffffbd; the constructor then fills the other six properties from their defaults, and the
    // marker argument is passed as null.
    return localConstructor.newInstance(
        additionalPhone,
        email,
        firstName,
        isOrganization,
        lastName,
        organization,
        phone,
        phones,
        mask0,
        null
    )
  }

  /**
   * Throws on a null Receiver, so nullable values need the nullSafe wrapper; each property goes
   * through its delegate, so null ones follow the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, `value`: Receiver?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("additional_phone")
    stringAdapter.toJson(writer, value.additionalPhone)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("first_name")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("is_organization")
    booleanAdapter.toJson(writer, value.isOrganization)
    writer.name("last_name")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("organization")
    organizationAdapter.toJson(writer, value.organization)
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("phones")
    listOfStringAdapter.toJson(writer, value.phones)
    writer.endObject()
  }

  /**
   * 30 matches the result's length: 21 for the prefix, 8 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Receiver").append(')') }
}
