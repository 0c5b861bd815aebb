/*
 * Converts UpdateCartResponse to and from a JSON object with the keys cart_id and status. fromJson
 * assigns each matched key into a nullable local, skips the rest, and builds the response after
 * endObject. toJson writes cart_id and then status.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

@Suppress("ClassName")
internal class UpdateCartResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateCartResponse>() {
  /**
   * status keeps its Kotlin name as its key because the class gives it no Json annotation.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cart_id", "status")

  private val cartIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "cartId")

  override fun fromJson(reader: JsonReader): UpdateCartResponse? {
    var cartId: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cartId = cartIdAdapter.fromJson(reader)
        // status is read with cartIdAdapter, which serves any nullable String, so no second
        // adapter is kept.
        1 -> status = cartIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateCartResponse(
        cartId = cartId,
        status = status
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateCartResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cart_id")
    cartIdAdapter.toJson(writer, value_.cartId)
    writer.name("status")
    // The same nullable String adapter writes status, so a null status is handled exactly as a
    // null cartId.
    cartIdAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(UpdateCartResponse)")
  }
}
