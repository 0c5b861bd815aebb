/*
 * Converts NotificationGroupResponse to and from a JSON object with Moshi, pairing each name in
 * options with one field adapter. fromJson accepts keys in any order, routes each by its options
 * index and builds the result only at the end, so absent keys become null. toJson writes the
 * fields under their JSON names in a fixed order.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NotificationGroupResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationGroupResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "source",
      "notifications",
      "unread_count",
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "source")

  private val nullableListOfNullableNotificationResponseAdapter:
      JsonAdapter<List<NotificationResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      NotificationResponse::class.java), emptySet(), "notifications")

  /**
   * A boxed Int lets JSON null map to null; a number that is fractional or outside the Int range
   * fails the read instead of being truncated.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "unreadCount")

  override fun fromJson(reader: JsonReader): NotificationGroupResponse {
    var source: String? = null
    var notifications: List<NotificationResponse>? = null
    var unreadCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"unread_count":3,"extra":true} gives index 2 and then -1, so unreadCount is 3,
      // "extra" is skipped, and source and notifications stay null.
      when (reader.selectName(this.options)) {
        0 -> source = stringAdapter.fromJson(reader)
        1 -> notifications = nullableListOfNullableNotificationResponseAdapter.fromJson(reader)
        2 -> unreadCount = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationGroupResponse(
        source = source,
        notifications = notifications,
        unreadCount = unreadCount
    )
  }

  override fun toJson(writer: JsonWriter, value: NotificationGroupResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.name("notifications")
    nullableListOfNullableNotificationResponseAdapter.toJson(writer, value.notifications)
    writer.name("unread_count")
    nullableIntAdapter.toJson(writer, value.unreadCount)
    writer.endObject()
  }

  /**
   * Capacity 47 is the exact length of the result: the 21-character prefix, the 25-character type
   * name and the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("NotificationGroupResponse").append(')')
  }
}
