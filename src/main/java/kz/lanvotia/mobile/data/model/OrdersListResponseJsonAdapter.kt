/*
 * Reads and writes OrdersListResponse as a JSON object with the keys orders and count, delegating
 * each value to an adapter obtained from Moshi. fromJson clears one mask bit for each key it sees.
 * When the object ends, it uses the plain constructor if both keys were present. Otherwise it
 * makes a cached reflective call to the synthetic defaults constructor, which fills in the
 * defaults for the bits still set.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import kz.lanvotia.cart.data.models.order.OrderResponse

class OrdersListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrdersListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("orders", "count")

  private val ordersAdapter: JsonAdapter<List<OrderResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderResponse::class.java),
      emptySet(), "orders")

  private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "count")

  /**
   * Filled by the first reflective lookup and reused by later calls on this adapter; the volatile
   * marking makes the stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<OrdersListResponse>? = null

  override fun fromJson(reader: JsonReader): OrdersListResponse {
    var orders: List<OrderResponse>? = null
    var count: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // orders
        0 -> {
          orders = ordersAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // count
        1 -> {
          count = countAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 and 1 stand for orders and count. Both seen gives -1 and ~1 and ~2 = 0xfffffffc. Only
    // orders seen gives 0xfffffffe, so count falls back to its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      OrdersListResponse(
          orders = orders,
          count = count
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<OrdersListResponse> = this.constructorRef ?:
          OrdersListResponse::class.java.getDeclaredConstructor(
              List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask and a null marker. A missing
      // key's null local is ignored because its bit is still set.
      localConstructor.newInstance(
          orders,
          count,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: OrdersListResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orders")
    ordersAdapter.toJson(writer, value.orders)
    writer.name("count")
    countAdapter.toJson(writer, value.count)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("OrdersListResponse").append(')') }
}
