/*
 * Converts WeeklyWorkHours to and from a JSON object that holds one nullable string per weekday.
 * fromJson reads the keys in whatever order they arrive and matches each to a local by its index
 * in the options table. It builds the object only after the closing brace is read. toJson writes
 * all seven keys in a fixed order. The options list and the when branches share positions, so
 * reordering one means reordering the other.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class WeeklyWorkHoursJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WeeklyWorkHours>() {
  private val options: Options = Options.of("friday", "monday", "sunday", "thursday", "tuesday",
      "wednesday", "saturday")

  /**
   * One string adapter serves all seven days, and the name passed here only labels the first.
   * Moshi's String adapter accepts JSON null, so any day may be null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "friday")

  /**
   * Capacity 37 fits the text exactly: 21 characters of prefix, 15 for WeeklyWorkHours and 1 for
   * the bracket.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WeeklyWorkHours").append(')') }

  override fun fromJson(reader: JsonReader): WeeklyWorkHours {
    var friday: String? = null
    var monday: String? = null
    var sunday: String? = null
    var thursday: String? = null
    var tuesday: String? = null
    var wednesday: String? = null
    var saturday: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value, and a day that never appears stays null.
      when (reader.selectName(options)) {
        0 -> friday = stringAdapter.fromJson(reader)
        1 -> monday = stringAdapter.fromJson(reader)
        2 -> sunday = stringAdapter.fromJson(reader)
        3 -> thursday = stringAdapter.fromJson(reader)
        4 -> tuesday = stringAdapter.fromJson(reader)
        5 -> wednesday = stringAdapter.fromJson(reader)
        6 -> saturday = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WeeklyWorkHours(
        friday = friday,
        monday = monday,
        sunday = sunday,
        thursday = thursday,
        tuesday = tuesday,
        wednesday = wednesday,
        saturday = saturday,
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: WeeklyWorkHours?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("friday")
    stringAdapter.toJson(writer, value_.friday)
    writer.name("monday")
    stringAdapter.toJson(writer, value_.monday)
    writer.name("sunday")
    stringAdapter.toJson(writer, value_.sunday)
    writer.name("thursday")
    stringAdapter.toJson(writer, value_.thursday)
    writer.name("tuesday")
    stringAdapter.toJson(writer, value_.tuesday)
    writer.name("wednesday")
    stringAdapter.toJson(writer, value_.wednesday)
    writer.name("saturday")
    stringAdapter.toJson(writer, value_.saturday)
    writer.endObject()
  }
}
