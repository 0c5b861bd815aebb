/*
 * Reads and writes CourierDeliveryResponse. delivery_dates goes to a DatesResponse adapter and
 * delivery_groups to a List<DeliveryGroupsResponse> adapter, both obtained from Moshi. Both keys
 * are optional, so an empty object yields null for each, and unknown keys are skipped with their
 * values.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class CourierDeliveryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CourierDeliveryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("delivery_dates",
      "delivery_groups")

  private val nullableDatesResponseAdapter: JsonAdapter<DatesResponse?> =
      moshi.adapter(DatesResponse::class.java, emptySet(), "deliveryDates")

  private val nullableListOfDeliveryGroupsResponseAdapter:
      JsonAdapter<List<DeliveryGroupsResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DeliveryGroupsResponse::class.java), emptySet(), "deliveryGroups")

  override fun fromJson(reader: JsonReader): CourierDeliveryResponse {
    var deliveryDates: DatesResponse? = null
    var deliveryGroups: List<DeliveryGroupsResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deliveryDates = nullableDatesResponseAdapter.fromJson(reader)
        }
        1 -> {
          deliveryGroups = nullableListOfDeliveryGroupsResponseAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name first and then the value consumes the whole unknown entry, nested
          // arrays or objects included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are passed by position, so their order must match the constructor's deliveryDates,
    // deliveryGroups order.
    return CourierDeliveryResponse(deliveryDates, deliveryGroups)
  }

  override fun toJson(writer: JsonWriter, value_: CourierDeliveryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery_dates")
    nullableDatesResponseAdapter.toJson(writer, value_.deliveryDates)
    writer.name("delivery_groups")
    nullableListOfDeliveryGroupsResponseAdapter.toJson(writer, value_.deliveryGroups)
    writer.endObject()
  }

  /**
   * 45 is the exact length: 21 prefix characters, 23 for the type name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CourierDeliveryResponse").append(')') }
}
