/*
 * Converts between JSON objects and OrderStatusResponse with Moshi, mapping the keys status,
 * statuses and shipping_group_statuses to currentStatus, statusGraph and shippingGroupStatuses.
 * fromJson reads the keys in any order into locals and uses a bit mask to record whether status
 * appeared. If status appeared, it builds the object with the plain constructor. Otherwise it
 * calls a synthetic constructor found by reflection and cached in constructorRef. toJson writes
 * the same three keys in a fixed order, using nested adapters obtained once from the Moshi
 * instance.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class OrderStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrderStatusResponse>() {
  /**
   * The index of each name here is the branch number that selectName returns in fromJson, so
   * reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "statuses",
      "shipping_group_statuses")

  private val currentStatusAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "currentStatus")

  private val statusGraphAdapter: JsonAdapter<List<StatusItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StatusItem::class.java), emptySet(),
      "statusGraph")

  private val shippingGroupStatusesAdapter: JsonAdapter<List<ShippingGroupsStatusesResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ShippingGroupsStatusesResponse::class.java), emptySet(), "shippingGroupStatuses")

  @Volatile
  private var constructorRef: Constructor<OrderStatusResponse>? = null

  override fun fromJson(reader: JsonReader): OrderStatusResponse {
    var currentStatus: String? = null
    var statusGraph: List<StatusItem>? = null
    var shippingGroupStatuses: List<ShippingGroupsStatusesResponse>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // currentStatus
        0 -> {
          currentStatus = currentStatusAdapter.fromJson(reader)
          // Clearing bit 0 records that status was present, even as an explicit JSON null, so the
          // default for currentStatus is not applied. The two list fields never touch the mask, so
          // when they are missing they are passed on as null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // statusGraph
        1 -> statusGraph = statusGraphAdapter.fromJson(reader)
        // shippingGroupStatuses
        2 -> shippingGroupStatuses = shippingGroupStatusesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with status present, mask0 is 0xffffffff and 0xfffffffe, which equals 0xfffffffe,
    // so the plain constructor runs. Without status, mask0 stays -1 and bit 0 tells the synthetic
    // constructor to use the default for currentStatus.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      OrderStatusResponse(
          currentStatus = currentStatus,
          statusGraph = statusGraph,
          shippingGroupStatuses = shippingGroupStatuses
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<OrderStatusResponse> = this.constructorRef ?:
          OrderStatusResponse::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      localConstructor.newInstance(
          currentStatus,
          statusGraph,
          shippingGroupStatuses,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: OrderStatusResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    currentStatusAdapter.toJson(writer, value.currentStatus)
    writer.name("statuses")
    statusGraphAdapter.toJson(writer, value.statusGraph)
    writer.name("shipping_group_statuses")
    shippingGroupStatusesAdapter.toJson(writer, value.shippingGroupStatuses)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OrderStatusResponse").append(')') }
}
