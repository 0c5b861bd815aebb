/*
 * Converts between JSON objects and ShippingGroupsProductsResponse, whose two properties both have
 * default values. fromJson records in a bit mask which keys it actually saw and uses the plain
 * constructor only when both were present. Otherwise it calls the class's synthetic defaults
 * constructor, found by reflection on first use and cached, so absent properties get their
 * declared defaults.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ShippingGroupsProductsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShippingGroupsProductsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sku", "quantity")

    private val skuAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sku")

    private val quantityAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    @Volatile
    private var constructorRef: Constructor<ShippingGroupsProductsResponse>? = null

    override fun fromJson(reader: JsonReader): ShippingGroupsProductsResponse {
        var sku: String? = null
        var quantity: Int? = null
        // All bits start set, and a set bit means the property takes its default. Reading sku
        // clears bit 0 and reading quantity clears bit 1, even when the JSON value is null.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    sku = skuAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    quantity = quantityAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // Every property was present; otherwise the defaults constructor fills the missing ones
        if (mask == -4) {
            return ShippingGroupsProductsResponse(
                sku = sku,
                quantity = quantity
            )
        }

        // The parameters match the defaults constructor: the two properties, with quantity boxed
        // because it is nullable, then the int mask, then the marker type. For example, with only
        // sku present the mask is -2, so bit 1 stays set and quantity takes its default.
        val localConstructor = constructorRef
            ?: ShippingGroupsProductsResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Integer::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorRef = it }

        return localConstructor.newInstance(
            sku,
            quantity,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ShippingGroupsProductsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sku")
        skuAdapter.toJson(writer, value.sku)

        writer.name("quantity")
        quantityAdapter.toJson(writer, value.quantity)

        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ShippingGroupsProductsResponse").append(')')
    }
}
