/*
 * Reads and writes BrokerRequest as a JSON object with city_id and goods, both required. fromJson
 * collects the two values in any key order, ignores unknown keys and constructs the request only
 * after the object closes. Goods are handed to a list adapter that Moshi resolves for GoodsRequest
 * elements. toJson always writes city_id first, then goods.
 */
package kz.lanvotia.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class BrokerRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<BrokerRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("city_id", "goods")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "cityId"
    )

    /**
     * Built from a parameterized List<GoodsRequest> type so Moshi can pick an element adapter. The
     * last argument is the property name Moshi uses when reporting errors.
     */
    private val goodsRequestsAdapter: JsonAdapter<List<BrokerRequest.GoodsRequest>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BrokerRequest.GoodsRequest::class.java), emptySet(),
        "goods"
    )


    override fun fromJson(reader: JsonReader): BrokerRequest? {
        reader.beginObject()
        var cityId: String? = null
        var goods: List<BrokerRequest.GoodsRequest>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The Kotlin property name and the JSON name differ here, so errors report both,
                // for example cityId together with city_id.
                0 -> cityId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "cityId", "city_id", reader
                        )
                1 -> goods =
                    goodsRequestsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "goods", "goods", reader
                        )
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty goods array is accepted and gives an empty list. Only an absent or null goods
        // key is an error.
        @Suppress("UNCHECKED_CAST") return BrokerRequest(
            cityId = cityId ?: throw Util.missingProperty(
                "cityId",
                "city_id", reader
            ),
            goods = goods ?: throw Util.missingProperty(
                "goods", "goods", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: BrokerRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city_id")
        stringAdapter.toJson(writer, value.cityId)
        writer.name("goods")
        goodsRequestsAdapter.toJson(writer, value.goods)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BrokerRequest").append(')')
    }
}
