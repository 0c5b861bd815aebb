/*
 * Reads and writes ShippingGroupsProductsRequest as a JSON object with "sku" and "quantity" keys.
 * fromJson records which keys appeared in a bit mask. It then calls the plain constructor when
 * both keys are present, or a default-argument constructor found by reflection and cached in
 * constructorRef when any key is missing.
 */
package kz.lanvotia.cart.data.models.checkoutinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShippingGroupsProductsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShippingGroupsProductsRequest>() {
    /**
     * The position in this list is the index selectName returns, so 0 means sku and 1 means
     * quantity in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sku", "quantity")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "sku")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "quantity")

    /**
     * Looked up on first use. Being volatile lets other threads see the cached value, and a race
     * between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ShippingGroupsProductsRequest>? = null

    /**
     * 51 is the exact length: 21 characters of prefix, 29 of the class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ShippingGroupsProductsRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ShippingGroupsProductsRequest {
        var result: ShippingGroupsProductsRequest
        // All bits start set. Reading sku clears bit 0 and reading quantity clears bit 1, so both
        // present gives -4, while only sku gives -2.
        var mask0 = -1
        var sku: String? = null
        var quantity: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sku = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    quantity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value are skipped and the key is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -4) {
            result = ShippingGroupsProductsRequest(
                sku,
                quantity
            )
        } else {
            // A bit still set marks a field missing from the JSON, so its default is applied
            val localConstructor = this.constructorRef
                ?: ShippingGroupsProductsRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set bits in the mask tell this constructor which parameters take their defaults, and
            // the trailing null fills the marker parameter.
            result = localConstructor.newInstance(
                sku,
                quantity,
                Integer.valueOf(mask0),
                null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: ShippingGroupsProductsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written on every call; whether a null value appears in the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("sku")
        nullableStringAdapter.toJson(writer, value.sku)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }
}
