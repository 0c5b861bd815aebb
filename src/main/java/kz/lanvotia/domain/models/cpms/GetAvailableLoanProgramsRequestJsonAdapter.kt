/*
 * Serializes GetAvailableLoanProgramsRequest as an object with one key, sku_list, which holds a
 * list of ProductInfo. fromJson requires that key with a non-null value and skips every other key.
 * toJson writes the list through the same list adapter.
 */
package kz.lanvotia.domain.models.cpms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetAvailableLoanProgramsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAvailableLoanProgramsRequest>() {

    /**
     * With a single entry, sku_list is index 0 and every other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sku_list")

    private val productInfoListAdapter: JsonAdapter<List<ProductInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProductInfo::class.java), emptySet(), "skuList"
    )

    override fun fromJson(reader: JsonReader): GetAvailableLoanProgramsRequest? {
        reader.beginObject()
        var skuList: List<ProductInfo>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result from the list adapter fails here with unexpectedNull, while an
                // empty array is accepted.
                0 -> skuList = productInfoListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("skuList", "sku_list", reader)
                -1 -> {
                    // Unknown key: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without sku_list, such as {}, fails with missingProperty instead of building a
        // request.
        return GetAvailableLoanProgramsRequest(
            skuList ?: throw Util.missingProperty("skuList", "sku_list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAvailableLoanProgramsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sku_list")
        productInfoListAdapter.toJson(writer, value_.skuList)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 53 equals the length of the label it appends.
        return buildString(53) { append("GeneratedJsonAdapter(GetAvailableLoanProgramsRequest)") }
    }
}
