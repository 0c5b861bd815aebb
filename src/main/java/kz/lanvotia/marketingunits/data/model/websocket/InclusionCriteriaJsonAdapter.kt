/*
 * Converts an InclusionCriteria to and from a JSON object with seven keys, passing each nested
 * value to its own adapter obtained from Moshi. fromJson reads the keys in any order into nullable
 * locals, skips unknown ones and builds the result once the object closes. toJson writes all seven
 * keys in the order of the options list. Adding a field means changing the options list, the when
 * branches, the constructor call and the write sequence together.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class InclusionCriteriaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InclusionCriteria>() {
    /**
     * The position of each name here is the index selectName returns, so "delivery" is 0 and
     * "users" is 6; the branches in fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "delivery",
        "geo",
        "order",
        "payment",
        "products",
        "products_segments",
        "users"
    )
    /**
     * Nested adapters are resolved once per adapter instance and reused on every read and write,
     * so each nested type needs an adapter that this Moshi instance can supply when this adapter
     * is built.
     */
    private val deliveryAdapter: JsonAdapter<Delivery?> =
        moshi.adapter(Delivery::class.java, emptySet(), "delivery")

    private val geoAdapter: JsonAdapter<Geo?> =
        moshi.adapter(Geo::class.java, emptySet(), "geo")

    private val orderAdapter: JsonAdapter<OrderX?> =
        moshi.adapter(OrderX::class.java, emptySet(), "order")

    private val paymentAdapter: JsonAdapter<Payment?> =
        moshi.adapter(Payment::class.java, emptySet(), "payment")

    private val productsAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "products")

    private val productsSegmentsAdapter: JsonAdapter<ProductsSegments?> =
        moshi.adapter(ProductsSegments::class.java, emptySet(), "productsSegments")

    private val usersAdapter: JsonAdapter<Users?> =
        moshi.adapter(Users::class.java, emptySet(), "users")

    /**
     * Reading a JSON null where the object should start makes beginObject throw instead of
     * returning a value.
     */
    override fun fromJson(reader: JsonReader): InclusionCriteria {
        var delivery: Delivery? = null
        var geo: Geo? = null
        var order: OrderX? = null
        var payment: Payment? = null
        var products: String? = null
        var productsSegments: ProductsSegments? = null
        var users: Users? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // For example, the input {"geo": {...}, "extra": 1} takes branch 1 for "geo" and the
            // -1 branch for "extra", leaving the other five fields null.
            when (reader.selectName(options)) {
                0 -> delivery = deliveryAdapter.fromJson(reader)
                1 -> geo = geoAdapter.fromJson(reader)
                2 -> order = orderAdapter.fromJson(reader)
                3 -> payment = paymentAdapter.fromJson(reader)
                4 -> products = productsAdapter.fromJson(reader)
                5 -> productsSegments = productsSegmentsAdapter.fromJson(reader)
                6 -> users = usersAdapter.fromJson(reader)
                -1 -> {
                    // skipName must come before skipValue, because the reader is positioned on the
                    // unmatched name.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }

        reader.endObject()

        // The fields are set in one constructor call after the whole object has been read, so
        // every field that did not appear is passed as null.
        return InclusionCriteria(
            delivery = delivery,
            geo = geo,
            order = order,
            payment = payment,
            products = products,
            productsSegments = productsSegments,
            users = users,
        )
    }

    override fun toJson(writer: JsonWriter, value: InclusionCriteria?) {
        // Only a null top-level value is rejected; null fields inside it are passed on to their
        // own adapters.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The keys are written in a fixed order whatever order the input had, so a round trip may
        // reorder keys.
        writer.beginObject()

        writer.name("delivery")

        deliveryAdapter.toJson(writer, value.delivery)

        writer.name("geo")

        geoAdapter.toJson(writer, value.geo)

        writer.name("order")

        orderAdapter.toJson(writer, value.order)

        writer.name("payment")

        paymentAdapter.toJson(writer, value.payment)

        writer.name("products")

        productsAdapter.toJson(writer, value.products)

        writer.name("products_segments")

        productsSegmentsAdapter.toJson(writer, value.productsSegments)

        writer.name("users")

        usersAdapter.toJson(writer, value.users)

        writer.endObject()
    }

    /**
     * 39 is the length of "GeneratedJsonAdapter(InclusionCriteria)": 21 characters for the prefix,
     * 17 for the type name and 1 for the closing parenthesis.
     */
    override fun toString() = buildString(39) {
        append("GeneratedJsonAdapter(InclusionCriteria)")
    }
}
