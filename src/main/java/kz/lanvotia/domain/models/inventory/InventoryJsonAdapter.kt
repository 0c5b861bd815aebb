/*
 * Converts Inventory to and from JSON while keeping its default parameter values. fromJson records
 * which of the three keys appeared by clearing bits in mask. If all three appeared, it calls the
 * constructor directly; otherwise it calls the Kotlin defaults constructor by reflection so absent
 * properties take their declared defaults. The reflected constructor is cached in a volatile field
 * that every call shares.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class InventoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Inventory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("service_point_id",
        "sku", "stock")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "servicePointID")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "stock")

    /**
     * Being volatile lets a constructor cached by one thread be seen by others, and racing threads
     * at worst look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<Inventory>? = null

    override fun fromJson(reader: JsonReader): Inventory {
        var servicePointID: String? = null
        var sku: String? = null
        var stock: Int? = null
        // The mask starts with all bits set: bit 0 is servicePointID, bit 1 is sku and bit 2 is
        // stock, and a cleared bit means that key was present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    servicePointID = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    sku = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    stock = integerAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 is -1 with the low three bits cleared, meaning all keys were seen. JSON with
        // only sku gives -1 and 2.inv() = 0xFFFFFFFD, so the else branch runs.
        return if (mask == 0xFFFFFFF8.toInt()) {
            Inventory(
                servicePointID = servicePointID,
                sku = sku,
                stock = stock,
            )
        } else {
            // This signature matches Kotlin's defaults constructor: the three properties, then an
            // int bitmask in which each set bit means use the default, then a marker parameter.
            val localConstructor = constructorRef ?: Inventory::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The mask passes straight through, so in the sku-only example bits 0 and 2 stay set
            // and servicePointID and stock take their defaults, while null fills the marker slot.
            localConstructor.newInstance(
                servicePointID,
                sku,
                stock,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Inventory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("service_point_id")
        stringAdapter.toJson(writer, value.servicePointID)
        writer.name("sku")
        stringAdapter.toJson(writer, value.sku)
        writer.name("stock")
        integerAdapter.toJson(writer, value.stock)
        writer.endObject()
    }

    /**
     * 31 = 21 + 9 for "Inventory" + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Inventory")
        append(')')
    }
}
