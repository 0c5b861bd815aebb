/*
 * Converts JSON objects to PreOrderDetails and back with Moshi, handing each property's value to
 * an adapter taken from the Moshi instance at construction. Reading maps each JSON key to a local
 * through the options table and builds the object only after the whole JSON object has been
 * consumed. Writing emits every key in a fixed order. Reading requires city_id, end_data,
 * order_id, product and start_data, and allows _id to be absent or null.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

public class PreOrderDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PreOrderDetails>() {
    /**
     * selectName returns a key's position in this list, so this order must match the branch
     * numbers in fromJson. The date keys are spelled end_data and start_data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "city_id", "end_data",
            "order_id", "product", "start_data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * The trailing name only labels this adapter; the same instance also reads and writes orderId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "cityId")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "endDate")

    private val listOfProductAdapter: JsonAdapter<List<PreOrderDetails.Product>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            PreOrderDetails.Product::class.java), emptySet(), "product")

    public override fun fromJson(reader: JsonReader): PreOrderDetails {
        var id: String? = null
        var cityId: String? = null
        var endDate: Date? = null
        var orderId: String? = null
        var products: List<PreOrderDetails.Product>? = null
        var startDate: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                // A JSON null here throws at once, naming both the property and the JSON key. An
                // absent key is caught only after the loop, by missingProperty.
                1 -> cityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityId",
                        "city_id", reader)
                2 -> endDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
                        "end_data", reader)
                3 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
                        "order_id", reader)
                4 -> products = listOfProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "product", "product", reader)
                5 -> startDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
                        "start_data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required values are checked only after endObject, so a missing key is reported wherever
        // it would have appeared. A repeated key simply overwrites the earlier value.
        reader.endObject()
        return PreOrderDetails(
            id = id,
            cityId = cityId ?: throw Util.missingProperty("cityId", "city_id", reader),
            endDate = endDate ?: throw Util.missingProperty("endDate", "end_data", reader),
            orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
            product = products ?: throw Util.missingProperty("product", "product", reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "start_data", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PreOrderDetails?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null id is handed to the writer as JSON null, and the writer's serializeNulls setting
        // decides whether the _id pair is kept.
        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("city_id")
        stringAdapter.toJson(writer, value_.cityId)
        writer.name("end_data")
        dateAdapter.toJson(writer, value_.endDate)
        writer.name("order_id")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("product")
        listOfProductAdapter.toJson(writer, value_.product)
        writer.name("start_data")
        dateAdapter.toJson(writer, value_.startDate)
        writer.endObject()
    }

    /**
     * The capacity 37 is the exact length of GeneratedJsonAdapter(PreOrderDetails): 21 + 15 + 1
     * characters.
     */
    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("PreOrderDetails").append(')') }
}
