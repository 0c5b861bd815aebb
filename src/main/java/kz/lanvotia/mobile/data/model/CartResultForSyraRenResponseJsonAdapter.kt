/*
 * Converts CartResultForSyraRenResponse to and from JSON for Moshi. fromJson reads discount and
 * sku by index, tracks which keys appeared in a bit mask and uses the mask to choose between the
 * plain constructor and a cached reflective default-argument constructor. toJson writes both keys.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartResultForSyraRenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartResultForSyraRenResponse>() {
  /**
   * Index 0 is discount and index 1 is sku; the when branches rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("discount", "sku")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "discount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sku")

  @Volatile
  private var constructorRef: Constructor<CartResultForSyraRenResponse>? = null

  override fun fromJson(reader: JsonReader): CartResultForSyraRenResponse {
    var discount: Int? = null
    var sku: String? = null
    // Starts with every bit set; bit 0 is cleared for discount and bit 1 for sku.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          discount = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          sku = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // Both keys seen gives 0xfffffffc; with only sku present the mask is 0xfffffffd, bit 0 stays
    // set and discount takes its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return CartResultForSyraRenResponse(
          discount = discount,
          sku = sku
      )
    } else {
      @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
      var localConstructor: Constructor<CartResultForSyraRenResponse>? = constructorRef
      if (localConstructor == null) {
        // The parameter list is the two properties, the int mask and the constructor marker, in
        // that order.
        localConstructor =
            CartResultForSyraRenResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(discount, sku, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CartResultForSyraRenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("discount")
    intAdapter.toJson(writer, value_.discount)
    writer.name("sku")
    nullableStringAdapter.toJson(writer, value_.sku)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CartResultForSyraRenResponse").append(')') }
}
