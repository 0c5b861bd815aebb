/*
 * Converts between a JSON object with the keys guid, type and name and an Order.Shipping.Pickup,
 * using one String adapter for all three. While reading, the mask n2 loses one bit each for type
 * and name. When both are present the public constructor runs with named arguments, so its first
 * parameter, which no JSON key fills, takes its default. Otherwise a reflectively found defaults
 * constructor, cached in constructorRef, receives the mask and null in place of each missing
 * value. Writing emits guid, type and name in that order.
 */
package kz.lanvotia.mobile.model.checkout.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Order_Shipping_PickupJsonAdapter(moshi: Moshi) :
    JsonAdapter<Order.Shipping.Pickup>() {
    /**
     * The when branches 0, 1 and 2 depend on this key order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "guid",
            "type",
            "name",
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "guid")
    @Volatile
    private var constructorRef: Constructor<Order.Shipping.Pickup>? = null

    public override fun fromJson(reader: JsonReader): Order.Shipping.Pickup {
        // A set bit makes the default constructor use that parameter's default value
        var n2 = -1
        var guid: String? =
            null
        var type: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    guid =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("guid", "guid", reader)
                }
                1 -> {
                    type =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("type", "type", reader)
                    // Clears bit 2 (value 4), the bit for the third constructor parameter, type.
                    n2 =
                            n2 and -5
                }
                2 -> {
                    name =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("name", "name", reader)
                    // Clears bit 3 (value 8), the bit for name; with type also present, n2 becomes
                    // -1 & ~4 & ~8 = -13.
                    n2 =
                            n2 and -9
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: guid and type without name give n2 = -5, so the reflective path below runs and
        // name takes its default.
        if (n2 == -13) {
            return Order.Shipping.Pickup(
                guid = guid ?: throw Util.missingProperty(
                    "guid",
                    "guid",
                    reader,
                ),
                type = type as String,
                name = name as String,
            )
        }
        val constructor: Constructor<Order.Shipping.Pickup> =
            constructorRef
                ?: Order.Shipping.Pickup::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
        // The leading null fills the first parameter, which keeps its default because bit 0 of n2
        // is never cleared; guid is still required.
        return constructor.newInstance(
            null,
            guid ?: throw Util.missingProperty("guid", "guid", reader),
            type,
            name,
            n2,
            null,
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: Order.Shipping.Pickup?
    ) {
        // Null is refused; wrap the adapter with nullSafe() to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value_.guid)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    public override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("GeneratedJsonAdapter(")
        stringBuilder.append("Order.Shipping.Pickup")
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}
