/*
 * Converts Pickup to and from a JSON object with five string keys, using one Moshi String adapter
 * for every value. fromJson records in a bit mask which keys were present. It then calls the plain
 * Pickup constructor when all five appeared, or otherwise Pickup's defaults-aware constructor,
 * which it looks up by reflection once and caches. toJson writes all five keys in a fixed order.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PickupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Pickup>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address",
        "city",
        "city_id",
        "guid",
        "name")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "address")

    /**
     * This is filled on the first read that lacks a key. Concurrent first reads may each look the
     * constructor up, and later reads reuse the stored one.
     */
    @Volatile
    private var constructorRef: Constructor<Pickup>? = null

    @Suppress("UNCHECKED_CAST", "UNUSED_EXPRESSION")
    override fun fromJson(reader: JsonReader): Pickup {
        var address: String? = null
        var city: String? = null
        var cityId: String? = null
        var guid: String? = null
        var name: String? = null
        // Each field read clears its bit; fields whose bit stays set take their default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    address = this.stringAdapter.fromJson(reader)
                    // Clearing bit 0 marks address as present even when its JSON value is null, so
                    // an explicit null is kept instead of being replaced by Pickup's default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    city = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    cityId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    guid = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    name = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // selectName leaves an unknown key unread, so the name and then its value are
                    // both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 4 gives 0xffffffe0. For example, input with only address and city
        // leaves -1 with bits 0 and 1 cleared, which is 0xfffffffc. The reflective path then runs,
        // and cityId, guid and name take Pickup's defaults.
        if (mask0 == 0xffffffe0.toInt()) {
            return Pickup(
                address = address,
                city = city,
                cityId = cityId,
                guid = guid,
                name = name
            )
        } else {
            val localConstructor: Constructor<Pickup> = this.constructorRef
                ?: Pickup::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                address,
                city,
                cityId,
                guid,
                name,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Pickup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        this.stringAdapter.toJson(writer, value.address)
        writer.name("city")
        this.stringAdapter.toJson(writer, value.city)
        writer.name("city_id")
        this.stringAdapter.toJson(writer, value.cityId)
        writer.name("guid")
        this.stringAdapter.toJson(writer, value.guid)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        // 28 is the exact length of GeneratedJsonAdapter(Pickup).
        return buildString(28) {
            append("GeneratedJsonAdapter(")
            append("Pickup")
            append(')')
        }
    }
}
