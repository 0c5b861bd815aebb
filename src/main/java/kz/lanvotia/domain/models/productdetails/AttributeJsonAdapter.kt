/*
 * Converts Attribute to and from JSON using the keys "title" and "values". fromJson records which
 * keys were present in a two-bit mask. If either key is missing, it builds the object through the
 * reflected default-argument constructor cached in constructorRef. toJson writes both names in
 * order.
 */
package kz.lanvotia.domain.models.productdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [Attribute].
 *
 * @see Attribute
 */
class AttributeJsonAdapter(moshi: Moshi) : JsonAdapter<Attribute>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "values")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Each element of "values" is decoded by whatever adapter Moshi provides for Value.
   */
  private val listOfValueAdapter: JsonAdapter<List<Value>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Value::class.java), emptySet(), "values")

  /**
   * Volatile so the cached constructor is visible across threads; a race at most repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Attribute>? = null

  public override fun fromJson(reader: JsonReader): Attribute {
    var title: String? = null
    var values: List<Value>? = null
    // Bit 1 stands for "title" and bit 2 for "values". A read clears the bit even when the JSON
    // value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          values = listOfValueAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    // 3.inv() is -4, which is reached only when both bits were cleared. For example, JSON with
    // only "title" leaves mask0 at -2, so the else branch runs and values takes its default of
    // null.
    if (mask0 == 3.inv()) {
      return Attribute(
          title = title,
          values = values
      )
    } else {
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The parameters are title, values, the int mask and the marker type, matching Attribute's
        // default-argument constructor.
        localConstructor = Attribute::class.java.getDeclaredConstructor(String::class.java,
            List::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
      }
      return localConstructor.newInstance(
          title,
          values,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Attribute?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("values")
    listOfValueAdapter.toJson(writer, value_.values)
    writer.endObject()
  }

  /**
   * The capacity of 31 is 21 prefix characters, 9 for the name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Attribute").append(')')
    }
}
