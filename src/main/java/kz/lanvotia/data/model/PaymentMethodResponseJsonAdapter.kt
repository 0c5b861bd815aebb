/*
 * Reads and writes a PaymentMethodResponse as a JSON object with snake_case keys, and nests child
 * payment methods of the same type under children. fromJson puts each known key into a nullable
 * local. It then builds the object with the normal constructor, or, when bonuses_available was
 * absent, with the Kotlin defaults constructor, which it finds by reflection and caches in
 * constructorRef. A bit mask records whether the one defaulted parameter was seen. toJson writes
 * all twelve keys in a fixed order through the same shared per-type adapters.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

public class PaymentMethodResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentMethodResponse>() {
  /**
   * The order of these keys sets the indices that selectName returns, so the numbered branches in
   * fromJson must stay in step with this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "bonuses_available", "code",
      "created_at", "description", "image", "is_active", "name", "parent_code", "prepayment",
      "children", "updated_at")

  /**
   * This one nullable adapter serves every String property, whatever field name is passed here.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "bonusesAvailable")

  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  /**
   * Each element is parsed by the adapter Moshi returns for PaymentMethodResponse, so children can
   * nest as deep as the reader allows.
   */
  private val childrenAdapter: JsonAdapter<List<PaymentMethodResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentMethodResponse::class.java),
      emptySet(), "children")

  @Volatile
  private var constructorRef: Constructor<PaymentMethodResponse>? = null

  public override fun fromJson(reader: JsonReader): PaymentMethodResponse {
    var id: String? = null
    var bonusesAvailable: Boolean? = null
    var code: String? = null
    var createdAt: Date? = null
    var description: String? = null
    var image: String? = null
    var isActive: Boolean? = null
    var name: String? = null
    var parentCode: String? = null
    var prepayment: String? = null
    var children: List<PaymentMethodResponse>? = null
    var updatedAt: Date? = null
    // All bits start set, which means use the default; bit 1 (value 2) stands for
    // bonusesAvailable.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an absent key leaves its local null.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> {
          bonusesAvailable = booleanAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is passed on
          // and not replaced by the default: -1 and 0xfffffffd gives 0xfffffffd.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> code = stringAdapter.fromJson(reader)
        3 -> createdAt = dateAdapter.fromJson(reader)
        4 -> description = stringAdapter.fromJson(reader)
        5 -> image = stringAdapter.fromJson(reader)
        6 -> isActive = booleanAdapter.fromJson(reader)
        7 -> name = stringAdapter.fromJson(reader)
        8 -> parentCode = stringAdapter.fromJson(reader)
        9 -> prepayment = stringAdapter.fromJson(reader)
        10 -> children = childrenAdapter.fromJson(reader)
        11 -> updatedAt = dateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key is consumed with its whole value, nested objects and arrays included,
          // so parsing resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is true only when bonuses_available appeared. No other bit is tracked, so every other
    // absent key is passed as null on either path.
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PaymentMethodResponse(
          id = id,
          bonusesAvailable = bonusesAvailable,
          code = code,
          createdAt = createdAt,
          description = description,
          image = image,
          isActive = isActive,
          name = name,
          parentCode = parentCode,
          prepayment = prepayment,
          children = children,
          updatedAt = updatedAt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: PaymentMethodResponse::class.java.getDeclaredConstructor(
          String::class.java,
          Boolean::class.javaObjectType,
          String::class.java,
          Date::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          List::class.java,
          Date::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The constructor is stored here so later calls skip getDeclaredConstructor.
              constructorRef = it
            }
      // The trailing mask and null marker select the defaults constructor. With mask -1, bit 1 is
      // set, so bonusesAvailable takes its declared default while the other eleven values are
      // passed as read.
      localConstructor.newInstance(
          /* id = */ id,
          /* bonusesAvailable = */ bonusesAvailable,
          /* code = */ code,
          /* createdAt = */ createdAt,
          /* description = */ description,
          /* image = */ image,
          /* isActive = */ isActive,
          /* name = */ name,
          /* parentCode = */ parentCode,
          /* prepayment = */ prepayment,
          /* children = */ children,
          /* updatedAt = */ updatedAt,
          /* mask = */ mask0,
           /* DefaultConstructorMarker = */ null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: PaymentMethodResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, whatever order the input had. Null properties still
    // go to the writer, which drops the pair unless serializeNulls is on.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("bonuses_available")
    booleanAdapter.toJson(writer, value.bonusesAvailable)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("created_at")
    dateAdapter.toJson(writer, value.createdAt)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("is_active")
    booleanAdapter.toJson(writer, value.isActive)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("parent_code")
    stringAdapter.toJson(writer, value.parentCode)
    writer.name("prepayment")
    stringAdapter.toJson(writer, value.prepayment)
    writer.name("children")
    childrenAdapter.toJson(writer, value.children)
    writer.name("updated_at")
    dateAdapter.toJson(writer, value.updatedAt)
    writer.endObject()
  }

  /**
   * 43 is the exact length of the result: 21 prefix characters, 21 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String =
      buildString(43) {
          append("GeneratedJsonAdapter(").append("PaymentMethodResponse").append(')') }
}
