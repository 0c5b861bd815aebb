/*
 * Converts ExclusionCriteria to and from a seven-key JSON object and hands each nested value to an
 * adapter that Moshi supplies for its type. Adapters are resolved once in the constructor and
 * reused by every fromJson and toJson call, so a type Moshi cannot handle shows up when this
 * adapter is created. Parsing fills one nullable local per property and assembles the object only
 * after the closing brace. Writing emits all seven keys in the same order as the options list.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

public class ExclusionCriteriaJsonAdapter(moshi: Moshi) : JsonAdapter<ExclusionCriteria>() {
    /**
     * The order here sets the selectName indices 0 to 6 used in fromJson, and "products_segments"
     * at index 5 feeds productsSegments.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("delivery", "geo", "order", "payment", "products", "products_segments", "users")

    private val deliveryAdapter: JsonAdapter<Delivery?> = moshi.adapter<Delivery?>(Delivery::class.java, emptySet(), "delivery")

    private val geoAdapter: JsonAdapter<Geo?> = moshi.adapter<Geo?>(Geo::class.java, emptySet(), "geo")

    // Shared by the "order" and "products" properties.
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "order")

    private val paymentAdapter: JsonAdapter<Payment?> = moshi.adapter<Payment?>(Payment::class.java, emptySet(), "payment")

    private val productsSegmentsAdapter: JsonAdapter<ProductsSegments?> =
            moshi.adapter<ProductsSegments?>(ProductsSegments::class.java, emptySet(), "productsSegments")

    private val usersAdapter: JsonAdapter<Users?> = moshi.adapter<Users?>(Users::class.java, emptySet(), "users")

    /**
     * Keys may arrive in any order. Each is matched by index, and a repeated key keeps only its
     * last value.
     */
    public override fun fromJson(reader: JsonReader): ExclusionCriteria {
        var delivery: Delivery? = null

        var geo: Geo? = null

        var order: String? = null

        var payment: Payment? = null

        var products: String? = null

        var productsSegments: ProductsSegments? = null

        var users: Users? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> delivery = deliveryAdapter.fromJson(reader)

                1 -> geo = geoAdapter.fromJson(reader)

                2 -> order = stringAdapter.fromJson(reader)

                3 -> payment = paymentAdapter.fromJson(reader)

                4 -> products = stringAdapter.fromJson(reader)

                5 -> productsSegments = productsSegmentsAdapter.fromJson(reader)

                6 -> users = usersAdapter.fromJson(reader)

                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExclusionCriteria(
            delivery = delivery,
            geo = geo,
            order = order,
            payment = payment,
            products = products,
            productsSegments = productsSegments,
            users = users
        )
    }

    /**
     * Every property is written even when null, and the writer's null setting decides whether such
     * keys remain in the output.
     */
    public override fun toJson(writer: JsonWriter, value_: ExclusionCriteria?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("delivery")
        deliveryAdapter.toJson(writer, value_.delivery)
        writer.name("geo")
        geoAdapter.toJson(writer, value_.geo)
        writer.name("order")
        stringAdapter.toJson(writer, value_.order)
        writer.name("payment")
        paymentAdapter.toJson(writer, value_.payment)
        writer.name("products")
        stringAdapter.toJson(writer, value_.products)
        // The JSON name differs from the property name here and matches the options entry at index
        // 5.
        writer.name("products_segments")
        productsSegmentsAdapter.toJson(writer, value_.productsSegments)
        writer.name("users")
        usersAdapter.toJson(writer, value_.users)
        writer.endObject()
    }

    /**
     * Capacity 39 = 21 + 17 + 1, the length of the label.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ExclusionCriteria").append(')')
    }
}
