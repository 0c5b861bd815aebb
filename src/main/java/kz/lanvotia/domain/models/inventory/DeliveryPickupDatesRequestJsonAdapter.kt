/*
 * Converts DeliveryPickupDatesRequest, a city id plus a product list, to and from JSON. fromJson
 * hands the list to a parameterized List adapter, whose elements go through Moshi's adapter for
 * DeliveryPickupDatesProductsRequest, so any failure in an element surfaces from that adapter.
 * Both keys are mandatory: an explicit null fails while reading, and a missing key fails after
 * endObject.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeliveryPickupDatesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryPickupDatesRequest>() {
    val options: JsonReader.Options = JsonReader.Options.of("city_id", "products")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cityId")
    /**
     * The parameterized type lets Moshi see the element type, which a bare List class would not
     * carry.
     */
    val productsAdapter: JsonAdapter<List<DeliveryPickupDatesProductsRequest>> = moshi.adapter(Types.newParameterizedType(List::class.java, DeliveryPickupDatesProductsRequest::class.java), emptySet(), "products")
    public override fun fromJson(reader: JsonReader): DeliveryPickupDatesRequest {
        var cityId: String? = null
        var products: List<DeliveryPickupDatesProductsRequest>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityId", "city_id", reader)
                // An empty array is accepted; only null or a missing key is rejected.
                1 -> products = productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products", "products", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return DeliveryPickupDatesRequest(
            cityId = cityId ?: throw Util.missingProperty("cityId", "city_id", reader),
            products = products ?: throw Util.missingProperty("products", "products", reader)
        )
    }


    public override fun toJson(writer: JsonWriter, value_: DeliveryPickupDatesRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("city_id")
            stringAdapter.toJson(writer, value_.cityId)
            writer.name("products")
            productsAdapter.toJson(writer, value_.products)
            writer.endObject()
        }
    }

    public override fun toString(): String {
        // 48 matches the length of GeneratedJsonAdapter(DeliveryPickupDatesRequest).
        val builder = StringBuilder(48)
        builder.append("GeneratedJsonAdapter(").append("DeliveryPickupDatesRequest").append(')')
        return builder.toString()
    }
}
