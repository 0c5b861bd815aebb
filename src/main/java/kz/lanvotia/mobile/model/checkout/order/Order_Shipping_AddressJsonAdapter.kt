/*
 * Converts Order.Shipping.Address to and from a JSON object with the keys apartment, floor, city,
 * house, street and geo. fromJson requires apartment, city, house and street as non-null strings
 * and accepts a null or absent floor or geo. It uses mask0 only to note whether floor appeared.
 * When floor was read, the plain constructor runs; otherwise a defaults constructor, found by
 * reflection and cached in constructorRef, supplies floor's default. toJson writes the six keys in
 * the order of options, handing geo to a GeoResponse adapter.
 */
package kz.lanvotia.mobile.model.checkout.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import kz.lanvotia.maps.data.models.GeoResponse
import com.squareup.moshi.internal.Util

class Order_Shipping_AddressJsonAdapter(
    moshi: Moshi
): JsonAdapter<Order.Shipping.Address>() {
    /**
     * The index of each name is the branch number selectName yields in fromJson, from 0 for
     * apartment to 5 for geo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("apartment",
            "floor",
            "city",
            "house",
            "street",
            "geo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "apartment")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "floor")

    /**
     * Typed nullable, so geo may be null both in the JSON and on the object.
     */
    private val geoResponseAdapter: JsonAdapter<GeoResponse?> =
            moshi.adapter(GeoResponse::class.java, emptySet(), "geo")

    @Volatile
    private var constructorRef: Constructor<Order.Shipping.Address>? = null

    /**
     * 44 = 21 for the prefix + 22 for Order.Shipping.Address + 1 for ')'.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("Order.Shipping.Address").append(')') }

    override fun fromJson(reader: JsonReader): Order.Shipping.Address {
        var apartment: String? = null
        var floor: String? = null
        var city: String? = null
        var house: String? = null
        var street: String? = null
        var geo: GeoResponse? = null
        // Only bit 1, floor's constructor position, is ever cleared in this adapter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Apartment, city, house and street all follow this pattern: a JSON null
                    // throws at once through unexpectedNull, and a missing key throws later
                    // through missingProperty.
                    val value = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("apartment", "apartment", reader)
                    apartment = value
                }
                1 -> {
                    // A present floor, even a null one, clears bit 1, so the value read replaces
                    // the default.
                    floor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    val value = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("city", "city", reader)
                    city = value
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("house", "house", reader)
                    house = value
                }
                4 -> {
                    val value = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("street", "street", reader)
                    street = value
                }
                // Geo leaves mask0 untouched: an absent geo and an explicit null both reach the
                // constructor as null, and geo plays no part in choosing the constructor.
                5 -> geo = geoResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xfffffffd is -1 with only bit 1 cleared. For example,
        // {"apartment":"1","city":"A","house":"2","street":"B"} leaves mask0 at -1, so the
        // reflective branch runs and floor takes its default.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Order.Shipping.Address(
                apartment = apartment ?: throw Util.missingProperty("apartment", "apartment",
                        reader),
                
                floor = floor,
                
                city = city ?: throw Util.missingProperty("city", "city", reader),
                
                house = house ?: throw Util.missingProperty("house", "house", reader),
                
                street = street ?: throw Util.missingProperty("street", "street", reader),
                
                geo = geo
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (defaults are specified in
            // target class kotlin source)
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    Order.Shipping.Address::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java, String::class.java,
				        String::class.java, GeoResponse::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments are the six properties in constructor order, then mask0, then null for the
            // marker. Set bits mark parameters that should take their Kotlin default, and
            // parameters without a default ignore their bit.
            return localConstructor.newInstance(
                apartment ?: throw Util.missingProperty("apartment", "apartment", reader),
                floor,
                city ?: throw Util.missingProperty("city", "city", reader),
                house ?: throw Util.missingProperty("house", "house", reader),
                street ?: throw Util.missingProperty("street", "street", reader),
                geo,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Order.Shipping.Address?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when floor or geo is null; the writer's null setting decides
        // whether those pairs appear.
        writer.beginObject()
        writer.name("apartment")
        stringAdapter.toJson(writer, value.apartment)
        writer.name("floor")
        nullableStringAdapter.toJson(writer, value.floor)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("house")
        stringAdapter.toJson(writer, value.house)
        writer.name("street")
        stringAdapter.toJson(writer, value.street)
        writer.name("geo")
        geoResponseAdapter.toJson(writer, value.geo)
        writer.endObject()
    }
}
