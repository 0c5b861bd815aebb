/*
 * Converts DeliveryGroupsResponse to and from JSON. fromJson reads every known key, all of them
 * nullable, and records in a bitmask which of the two defaulted list parameters actually appeared.
 * If both appeared it calls the primary constructor. Otherwise it uses Kotlin's default-arguments
 * constructor, found by reflection and cached in constructorRef, and passes the mask so that
 * absent lists get their declared defaults. toJson always writes all six keys.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class DeliveryGroupsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryGroupsResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("min_date", "max_date", "min_date_global", "max_date_global", "products", "slots")
    val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "minDate")
    val productsAdapter: JsonAdapter<List<ShippingGroupsProductsResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, ShippingGroupsProductsResponse::class.java), emptySet(), "products")
    val slotsAdapter: JsonAdapter<List<SlotsResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, SlotsResponse::class.java), emptySet(), "slots")

    /**
     * Filled lazily on first use. Volatile makes the stored constructor visible to other threads,
     * and a race at worst repeats the lookup.
     */
    @Volatile
    var constructorRef: Constructor<DeliveryGroupsResponse>? = null

    public override fun fromJson(reader: JsonReader): DeliveryGroupsResponse {
        // A cleared bit marks a parameter with a default value that was present in the JSON
        var mask = -1
        var minDate: Date? = null
        var maxDate: Date? = null
        var minGlobalDate: Date? = null
        var maxGlobalDate: Date? = null
        var products: List<ShippingGroupsProductsResponse>? = null
        var slots: List<SlotsResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // JSON null and an absent key both leave a date null, since every date parameter
                // is nullable and has no default.
                0 -> minDate = dateAdapter.fromJson(reader)
                1 -> maxDate = dateAdapter.fromJson(reader)
                2 -> minGlobalDate = dateAdapter.fromJson(reader)
                3 -> maxGlobalDate = dateAdapter.fromJson(reader)
                4 -> {
                    products = productsAdapter.fromJson(reader)
                    // Bit 0x10 stands for products, the fifth constructor parameter. It is cleared
                    // even when the value is JSON null, so an explicit null overrides the default.
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    slots = slotsAdapter.fromJson(reader)
                    // Bit 0x20 stands for slots, the sixth parameter, and is cleared the same way.
                    mask = mask and 0x20.inv()
                }
            }
        }

        reader.endObject()
        // -49 is -1 with bits 0x10 and 0x20 cleared (0xFFFFFFCF), meaning both lists were present.
        // For example, JSON with only products gives mask -17, so the reflective path runs and
        // slots gets its default.
        if (mask == -49) {
            return DeliveryGroupsResponse(
                minDate = minDate,
                maxDate = maxDate,
                minGlobalDate = minGlobalDate,
                maxGlobalDate = maxGlobalDate,
                products = products,
                slots = slots
            )
        }
        // Missing parameters are filled in by the synthetic constructor that applies the defaults
        val constructor = constructorRef ?: DeliveryGroupsResponse::class.java.getDeclaredConstructor(
            Date::class.java,
            Date::class.java,
            Date::class.java,
            Date::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot. Each bit still set in mask
        // tells the constructor to replace that argument with its default.
        return constructor.newInstance(minDate, maxDate, minGlobalDate, maxGlobalDate, products, slots, mask, null)
    }


    public override fun toJson(writer: JsonWriter, value_: DeliveryGroupsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("min_date")
            dateAdapter.toJson(writer, value_.minDate)
            writer.name("max_date")
            dateAdapter.toJson(writer, value_.maxDate)
            writer.name("min_date_global")
            dateAdapter.toJson(writer, value_.minGlobalDate)
            writer.name("max_date_global")
            dateAdapter.toJson(writer, value_.maxGlobalDate)
            writer.name("products")
            productsAdapter.toJson(writer, value_.products)
            writer.name("slots")
            slotsAdapter.toJson(writer, value_.slots)
            writer.endObject()
        }
    }

    public override fun toString(): String {
        // 44 equals the length of GeneratedJsonAdapter(DeliveryGroupsResponse).
        val builder = StringBuilder(44)
        builder.append("GeneratedJsonAdapter(").append("DeliveryGroupsResponse").append(')')
        return builder.toString()
    }
}
