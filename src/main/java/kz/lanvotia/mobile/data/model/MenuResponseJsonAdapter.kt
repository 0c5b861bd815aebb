/*
 * Converts MenuResponse to and from JSON. It uses one String adapter for id and both timestamps,
 * and a list adapter that decodes each element as ItemsResponse. fromJson records which of the
 * four keys appeared in a bit mask, then builds the object either directly or through the cached
 * Kotlin defaults constructor. toJson writes the same four keys, with createdAt and updatedAt as
 * created_at and updated_at.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MenuResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MenuResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "items", "created_at",
      "updated_at")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val itemsAdapter: JsonAdapter<MutableList<ItemsResponse?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ItemsResponse::class.java),
      emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<MenuResponse>? = null

  override fun fromJson(reader: JsonReader): MenuResponse {
    var menuId: String? = null
    var items: MutableList<ItemsResponse?>? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    // Bits 0 to 3 stand for id, items, created_at and updated_at, and a bit is cleared when its
    // key is read. Example: a payload with only id gives 0xfffffffe, so items and both timestamps
    // take their null defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          menuId = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          items = itemsAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          createdAt = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          updatedAt = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four keys were present. Every parameter then has a value, and the
    // constructor can be called without reflection.
    if (mask == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MenuResponse(
          id = menuId,
          items = items,
          createdAt = createdAt,
          updatedAt = updatedAt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<MenuResponse> = this.constructorRef ?:
          MenuResponse::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument order must match the parameter types given to getDeclaredConstructor, or
      // newInstance fails.
      return localConstructor.newInstance(
          menuId,
          items,
          createdAt,
          updatedAt,
          mask,
          null
      )
    }
  }

  /**
   * Throws instead of writing null. Callers that may pass null must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: MenuResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.name("created_at")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value.updatedAt)
    writer.endObject()
  }

  /**
   * 34 = 21 + 12 + 1, the length of the string built here.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MenuResponse").append(')') }
}
