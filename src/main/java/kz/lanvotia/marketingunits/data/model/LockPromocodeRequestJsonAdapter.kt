/*
 * Serializes LockPromocodeRequest to a JSON object and reads one back. Fields of the same Kotlin
 * type share one adapter: the three string keys all go through stringAdapter and both integer keys
 * through integerAdapter. The products field needs a parameterized List type so that Moshi can
 * find an adapter for its element class. fromJson fills locals key by key and builds the request
 * only after the object ends.
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kz.lanvotia.marketingunits.data.model.marketing.MarketingProductRequest

class LockPromocodeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LockPromocodeRequest>() {

    /**
     * The when branches below follow this index order: city_id is 0 and store_id is 5, so
     * inserting a name here shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("city_id", "code", "order_size", "order_sum", "products", "store_id")
    /**
     * The last argument is the name reported in lookup errors; the same adapter also serves code
     * and store_id.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cityId")
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "orderSize")
    /**
     * Types.newParameterizedType builds List<MarketingProductRequest> at runtime, because
     * List::class.java alone would lose the element type.
     */
    private val productListAdapter: JsonAdapter<List<MarketingProductRequest>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MarketingProductRequest::class.java
            ), emptySet(), "products"
        )


    override fun fromJson(reader: JsonReader): LockPromocodeRequest {
        var cityId: String? = null
        var code: String? = null
        var orderSize: Int? = null
        var orderSum: Int? = null
        var products: List<MarketingProductRequest>? = null
        var storeId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> cityId = this.stringAdapter.fromJson(reader)
                1 -> code = this.stringAdapter.fromJson(reader)
                2 -> orderSize = this.integerAdapter.fromJson(reader)
                3 -> orderSum = this.integerAdapter.fromJson(reader)
                4 -> products = this.productListAdapter.fromJson(reader)
                5 -> storeId = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // Keys outside the options list are dropped, so they never reach the request
                    // object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return LockPromocodeRequest(cityId, code, orderSize, orderSum, products, storeId)
    }

    override fun toJson(writer: JsonWriter, value_: LockPromocodeRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All six keys are written in options order, null ones included, subject to the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("city_id")
        this.stringAdapter.toJson(writer, value_.cityId)
        writer.name("code")
        this.stringAdapter.toJson(writer, value_.code)
        writer.name("order_size")
        this.integerAdapter.toJson(writer, value_.orderSize)
        writer.name("order_sum")
        this.integerAdapter.toJson(writer, value_.orderSum)
        writer.name("products")
        this.productListAdapter.toJson(writer, value_.products)
        writer.name("store_id")
        this.stringAdapter.toJson(writer, value_.storeId)
        writer.endObject()
    }

    override fun toString(): String {
        @Suppress("UNCHECKED_CAST")
        return "GeneratedJsonAdapter(${"LockPromocodeRequest"})"
    }
}
