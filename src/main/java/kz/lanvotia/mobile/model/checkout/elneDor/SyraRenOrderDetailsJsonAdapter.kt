/*
 * Converts SyraRenOrderDetails to and from JSON with five keys, each routed to a delegate adapter
 * built once from Moshi. Because city and orderNumber have defaults in the class, fromJson records
 * which of them were present in a bit mask. When either is missing, it builds the object through
 * Kotlin's defaults constructor, found by reflection and cached.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SyraRenOrderDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SyraRenOrderDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("city", "delivery", "goods",
      "orderNumber", "totalSum")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "city")

    private val deliveryDetailsAdapter: JsonAdapter<SyraRenDeliveryDetails?> =
        moshi.adapter(SyraRenDeliveryDetails::class.java, emptySet(), "delivery")

    private val goodsAdapter: JsonAdapter<List<SyraRenGood>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SyraRenGood::class.java),
      emptySet(), "goods")

    /**
     * Uses the boxed Integer type so totalSum can be null.
     */
    private val totalSumAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "totalSum")

    /**
     * Written and read without a lock, so at worst two threads each look up the constructor and
     * store equal results.
     */
    @Volatile
    private var constructorRef: Constructor<SyraRenOrderDetails>? = null

    override fun fromJson(reader: JsonReader): SyraRenOrderDetails? {
        var city: String? = null
        var delivery: SyraRenDeliveryDetails? = null
        var goods: List<SyraRenGood>? = null
        var orderNumber: String? = null
        var totalSum: Int? = null
        // Cleared bits mark the parameters with defaults that were present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    city = stringAdapter.fromJson(reader)
                    // Clears bit 0, which stands for city, the first constructor parameter.
                    // orderNumber, the fourth parameter, uses bit 3 below.
                    mask0 = mask0 and 0x0000_0001.inv()
                }
                1 -> {
                    delivery = deliveryDetailsAdapter.fromJson(reader)
                }
                2 -> {
                    goods = goodsAdapter.fromJson(reader)
                }
                3 -> {
                    orderNumber = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0008.inv()
                }
                4 -> {
                    totalSum = totalSumAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff_fff6 is -1 with bits 0 and 3 cleared, so this branch runs only when both city and
        // orderNumber appeared, and the plain constructor then applies no defaults.
        if (mask0 == 0xffff_fff6.toInt()) {
            return SyraRenOrderDetails(
                city = city,
                delivery = delivery,
                goods = goods,
                orderNumber = orderNumber,
                totalSum = totalSum
            )
        }
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameter list is the class's five fields followed by an int mask and the marker
            // type. It must change whenever the primary constructor does.
            localConstructor = SyraRenOrderDetails::class.java.getDeclaredConstructor(String::class.java,
                    SyraRenDeliveryDetails::class.java, List::class.java, String::class.java,
                Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        }
        // Example: JSON with city but no orderNumber leaves mask0 at 0xffff_fffe. Bit 3 is still
        // set, so orderNumber takes its default of null. Bits for delivery, goods and totalSum are
        // never cleared, which is why the check above expects them set.
        return localConstructor.newInstance(
            city,
            delivery,
            goods,
            orderNumber,
            totalSum,
            mask0,
            null
        )
    }

    /**
     * Writes all five keys in declaration order, nulls included.
     */
    override fun toJson(writer: JsonWriter, value: SyraRenOrderDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("delivery")
        deliveryDetailsAdapter.toJson(writer, value.delivery)
        writer.name("goods")
        goodsAdapter.toJson(writer, value.goods)
        writer.name("orderNumber")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.name("totalSum")
        totalSumAdapter.toJson(writer, value.totalSum)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SyraRenOrderDetails").append(')') }
}
