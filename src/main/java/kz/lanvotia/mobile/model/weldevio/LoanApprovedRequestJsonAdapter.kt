/*
 * Converts LoanApprovedRequest to and from JSON with Moshi, mapping each JSON key to one
 * constructor parameter. fromJson reads keys in any order into local variables, rejects an
 * explicit JSON null at once, skips unknown keys, and after the object closes throws for any
 * required field that never appeared. A bit mask records whether event was read: if it was, the
 * primary constructor is called; otherwise a reflective constructor that takes the mask fills in
 * the default event. toJson writes all eight keys in a fixed order through the two shared delegate
 * adapters.
 */
package kz.lanvotia.mobile.model.weldevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoanApprovedRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LoanApprovedRequest>() {
  /**
   * The key order here fixes the indexes that selectName returns, from 0 for category to 7 for
   * event, so reordering it means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category", "prepay", "value",
      "sum", "city_id", "sku", "link", "event")

  /**
   * Shared by category and sku, which are both read and written through this one delegate.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "category")

  /**
   * Shared by all six string fields: prepay, value, sum, city_id, link and event.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "prepay")

  /**
   * Capacity 41 is the exact length of the result: 21 characters of prefix, 19 of class name and
   * one closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LoanApprovedRequest")
      append(')')
    }

  /**
   * Caches the reflective constructor after its first lookup; volatile makes a stored value
   * visible to other threads, and two threads that both find it empty may each look it up once.
   */
  @Volatile
  private var constructorRef: Constructor<LoanApprovedRequest>? = null

  override fun fromJson(reader: JsonReader): LoanApprovedRequest {
    var category: List<String>? = null
    var prepay: String? = null
    var value_: String? = null
    var sum: String? = null
    var cityId: String? = null
    var sku: List<String>? = null
    var link: String? = null
    var event: String? = null
    // All bits start set, meaning every parameter takes its default; only bit 7 (0x80) is ever
    // cleared, and it belongs to event, the eighth parameter.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          category = listOfStringAdapter.fromJson(reader)
          // An explicit JSON null for a non-null field fails here immediately, before the rest of
          // the object is read; every other branch does the same, and a repeated key simply
          // overwrites the earlier value.
          if (category == null) {
            throw Util.unexpectedNull("category", "category", reader)
          }
        }
        1 -> {
          prepay = stringAdapter.fromJson(reader)
          if (prepay == null) {
            throw Util.unexpectedNull("prepay", "prepay", reader)
          }
        }
        2 -> {
          value_ = stringAdapter.fromJson(reader)
          if (value_ == null) {
            throw Util.unexpectedNull("value__", "value", reader)
          }
        }
        3 -> {
          sum = stringAdapter.fromJson(reader)
          if (sum == null) {
            throw Util.unexpectedNull("sum", "sum", reader)
          }
        }
        4 -> {
          cityId = stringAdapter.fromJson(reader)
          if (cityId == null) {
            throw Util.unexpectedNull("cityId", "city_id", reader)
          }
        }
        5 -> {
          sku = listOfStringAdapter.fromJson(reader)
          if (sku == null) {
            throw Util.unexpectedNull("sku", "sku", reader)
          }
        }
        6 -> {
          link = stringAdapter.fromJson(reader)
          if (link == null) {
            throw Util.unexpectedNull("link", "link", reader)
          }
        }
        7 -> {
          event = stringAdapter.fromJson(reader)
          if (event == null) {
            throw Util.unexpectedNull("event", "event", reader)
          }
          // Clearing bit 7 tells the defaults constructor to keep the event that was read, so -1
          // becomes 0xffffff7f, which is -129.
          mask = mask and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If event never appeared, the mask stays -1, this check fails, and construction falls through
    // to the reflective path below.
    if (mask == 0xffffff7f.toInt()) {
      // Every defaulted parameter was read, so the primary constructor can be called directly.
      return LoanApprovedRequest(
          category = category ?: throw Util.missingProperty("category", "category", reader),
          prepay = prepay ?: throw Util.missingProperty("prepay", "prepay", reader),
          value = value_ ?: throw Util.missingProperty("value__", "value", reader),
          sum = sum ?: throw Util.missingProperty("sum", "sum", reader),
          cityId = cityId ?: throw Util.missingProperty("cityId", "city_id", reader),
          sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
          link = link ?: throw Util.missingProperty("link", "link", reader),
          event = event as String
      )
    }
    // Copies the volatile field into a local so that it is read only once per call.
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // The extra Int parameter carries the mask, and the last parameter type is Moshi's marker;
      // together they match the additional constructor that Kotlin provides for classes with
      // default parameter values.
      localConstructor =
          LoanApprovedRequest::class.java.getDeclaredConstructor(List::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, List::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // Required fields are still checked here. event may be null, because bit 7 is still set and
    // the constructor then substitutes ecom_loan_approved. The trailing null fills the marker
    // slot.
    return localConstructor.newInstance(
        category ?: throw Util.missingProperty("category", "category", reader),
        prepay ?: throw Util.missingProperty("prepay", "prepay", reader),
        value_ ?: throw Util.missingProperty("value__", "value", reader),
        sum ?: throw Util.missingProperty("sum", "sum", reader),
        cityId ?: throw Util.missingProperty("cityId", "city_id", reader),
        sku ?: throw Util.missingProperty("sku", "sku", reader),
        link ?: throw Util.missingProperty("link", "link", reader),
        event,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: LoanApprovedRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order under the same names the options list accepts, so
    // output from toJson can be read back by fromJson.
    writer.beginObject()
    writer.name("category")
    listOfStringAdapter.toJson(writer, value.category)
    writer.name("prepay")
    stringAdapter.toJson(writer, value.prepay)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.name("sum")
    stringAdapter.toJson(writer, value.sum)
    writer.name("city_id")
    stringAdapter.toJson(writer, value.cityId)
    writer.name("sku")
    listOfStringAdapter.toJson(writer, value.sku)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("event")
    stringAdapter.toJson(writer, value.event)
    writer.endObject()
  }
}
