/*
 * Converts between a JSON object with the keys cost, currency and time and an
 * Order.Shipping.Delivery. Reading goes key by key, decoding cost and currency with one shared
 * String adapter and time with a Date adapter, while the mask n2 records whether currency
 * appeared. If it did, the public constructor is called directly; otherwise a defaults
 * constructor, looked up by reflection once and cached in constructorRef, gets the mask so that
 * currency takes its default. Writing emits all three keys in a fixed order.
 */
package kz.lanvotia.mobile.model.checkout.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class Order_Shipping_DeliveryJsonAdapter(moshi: Moshi) :
    JsonAdapter<Order.Shipping.Delivery>() {
    /**
     * selectName returns a key's index in this list, so the when branches 0, 1 and 2 must follow
     * this order; -1 means an unlisted key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "cost",
            "currency",
            "time",
        )
    /**
     * Shared by cost and currency; the name argument only labels the property in error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cost")
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "time")
    /**
     * Filled on the first read that lacks currency; if two threads race, the lookup is at most
     * repeated.
     */
    @Volatile
    private var constructorRef: Constructor<Order.Shipping.Delivery>? = null

    public override fun fromJson(reader: JsonReader): Order.Shipping.Delivery {
        // A set bit makes the default constructor use that parameter's default value
        var n2 = -1
        var cost: String? =
            null
        var currency: String? = null
        var time: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cost =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("cost", "cost", reader)
                }
                1 -> {
                    currency =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("currency", "currency", reader)
                    // Clears bit 1 (value 2), the bit for the second constructor parameter, which
                    // turns -1 into -3.
                    n2 =
                            n2 and -3
                }
                2 -> {
                    time =
                        dateAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("time", "time", reader)
                }
                -1 -> {
                    // An unknown key is consumed with its whole value, so extra fields are ignored
                    // rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with cost and time but no currency leaves n2 at -1, so this branch is
        // skipped and the reflective path runs with currency null and bit 1 set.
        if (n2 == -3) {
            return Order.Shipping.Delivery(
                cost ?: throw Util.missingProperty(
                    "cost",
                    "cost",
                    reader,
                ),
                currency as String,
                time ?: throw Util.missingProperty(
                    "time",
                    "time",
                    reader,
                ),
            )
        }
        // cost and time have no fallback here, so missingProperty throws if either key was absent.
        val constructor: Constructor<Order.Shipping.Delivery> =
            constructorRef
                ?: Order.Shipping.Delivery::class.java.getDeclaredConstructor(String::class.java, String::class.java, Date::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
        return constructor.newInstance(
            cost ?: throw Util.missingProperty("cost", "cost", reader),
            currency,
            time ?: throw Util.missingProperty("time", "time", reader),
            n2,
            null,
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: Order.Shipping.Delivery?
    ) {
        // Null is refused; callers that must write null have to wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cost")
        stringAdapter.toJson(writer, value_.cost)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("time")
        dateAdapter.toJson(writer, value_.time)
        writer.endObject()
    }

    public override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("GeneratedJsonAdapter(")
        stringBuilder.append("Order.Shipping.Delivery")
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}
