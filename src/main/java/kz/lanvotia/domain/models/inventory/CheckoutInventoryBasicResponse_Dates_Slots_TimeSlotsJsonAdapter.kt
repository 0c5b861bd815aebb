/*
 * Reads and writes a time slot's three string fields, slot_code, time_start and time_stop, as a
 * JSON object through Moshi. fromJson records in a bit mask which keys appeared. It uses that mask
 * to pick either the plain constructor or the defaults constructor found by reflection, which it
 * caches for later calls. toJson writes the same three keys back in fixed order.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckoutInventoryBasicResponse_Dates_Slots_TimeSlotsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CheckoutInventoryBasicResponse.Dates.Slots.TimeSlots>() {
  private val options: JsonReader.Options = JsonReader.Options.of("slot_code", "time_start",
      "time_stop")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "slotCode")

  @Volatile
  private var constructorRef: Constructor<CheckoutInventoryBasicResponse.Dates.Slots.TimeSlots>? =
      null

  override fun fromJson(reader: JsonReader): CheckoutInventoryBasicResponse.Dates.Slots.TimeSlots {
    var slotCode: String? = null
    var timeStart: String? = null
    var timeStop: String? = null
    // Starts with every bit set; reading key 0, 1 or 2 clears bit 0, 1 or 2, so a repeated key
    // clears the same bit again and its last value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          slotCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          timeStart = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          timeStop = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three keys read the mask is -1 with its low three bits cleared; for example, an
    // object with only slot_code and time_stop leaves bit 1 set and takes the other branch.
    return if (mask0 == 0xfffffff8.toInt()) {
      // Every parameter was read, so the constructor is called directly
      CheckoutInventoryBasicResponse.Dates.Slots.TimeSlots(slotCode, timeStart, timeStop)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CheckoutInventoryBasicResponse.Dates.Slots.TimeSlots> =
          this.constructorRef ?:
          CheckoutInventoryBasicResponse.Dates.Slots.TimeSlots::class.java.getDeclaredConstructor(java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask bits still set tell the constructor which parameters to fill from their declared
      // defaults, and the trailing null fills the marker parameter.
      localConstructor.newInstance(slotCode, timeStart, timeStop, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: CheckoutInventoryBasicResponse.Dates.Slots.TimeSlots?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slot_code")
    stringAdapter.toJson(writer, value_.slotCode)
    writer.name("time_start")
    stringAdapter.toJson(writer, value_.timeStart)
    writer.name("time_stop")
    stringAdapter.toJson(writer, value_.timeStop)
    writer.endObject()
  }

  override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("CheckoutInventoryBasicResponse.Dates.Slots.TimeSlots").append(')') }
}
