/*
 * Converts ShippingMethod to and from a JSON object with the keys "delivery_methods" and
 * "products", passing each list to an element adapter that Moshi resolves once in the constructor.
 * fromJson reads key by key, keeps the last value when a key repeats and skips unknown keys. It
 * builds the result only after endObject, so a missing or null "products" fails the whole read.
 * toJson writes both keys in a fixed order.
 */
package kz.lanvotia.checkout.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShippingMethodJsonAdapter(moshi: Moshi) : JsonAdapter<ShippingMethod>() {
  /**
   * selectName returns the position in this list, so the 0 and 1 branches in fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("delivery_methods", "products")

  private val deliveryMethodsAdapter: JsonAdapter<List<DeliveryMethods>?> =
      moshi.adapter<List<DeliveryMethods>?>(Types.newParameterizedType(List::class.java,
      DeliveryMethods::class.java), emptySet(), "deliveryMethods")

  private val productsAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "products")

  override fun fromJson(reader: JsonReader): ShippingMethod {
    var deliveryMethods: List<DeliveryMethods>? = null
    var products: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deliveryMethods = deliveryMethodsAdapter.fromJson(reader)
        // A JSON null for "products" throws here at once; the missingProperty check below covers a
        // key that never appears.
        1 -> products = productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
            "products", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShippingMethod(
        deliveryMethods = deliveryMethods,
        products = products ?: throw Util.missingProperty("products", "products", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ShippingMethod?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery_methods")
    deliveryMethodsAdapter.toJson(writer, value.deliveryMethods)
    writer.name("products")
    productsAdapter.toJson(writer, value.products)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ShippingMethod").append(')')
  }
}
