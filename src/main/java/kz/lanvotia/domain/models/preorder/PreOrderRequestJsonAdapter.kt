/*
 * Converts PreOrderRequest to and from a JSON object with four nullable properties. Nested values
 * go to adapters for ProductCC and ChosenPromotion obtained from Moshi. fromJson fills local
 * variables by key, so absent keys stay null and a repeated key keeps its last value; it then
 * calls the constructor once. toJson writes all four names in a fixed order.
 */
package kz.lanvotia.domain.models.preorder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kz.lanvotia.domain.models.products.ProductCC

/**
 * PreOrderRequestJsonAdapter
 *
 * Converts model
 *
 * @param moshi - [Moshi] object
 */
class PreOrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PreOrderRequest>() {

    override fun fromJson(reader: JsonReader): PreOrderRequest {
        var _cityId: String? = null
        var _product: ProductCC? = null
        var _promotion: kz.lanvotia.domain.models.preorder.ChosenPromotion? = null
        var _uuid: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so these branch numbers must stay in
            // step with the order of that list.
            when (reader.selectName(options)) {
                0 -> { _cityId = stringAdapter.fromJson(reader) }
                1 -> { _product = productAdapter.fromJson(reader) }
                2 -> { _promotion = chosenPromotionAdapter.fromJson(reader) }
                3 -> { _uuid = stringAdapter.fromJson(reader) }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return PreOrderRequest(_cityId, _product, _promotion, _uuid)
    }

    override fun toJson(writer: JsonWriter, value: PreOrderRequest?) {
        // A null request is rejected rather than written as JSON null; callers that want null
        // output must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city_id")
        stringAdapter.toJson(writer, value.cityId)
        writer.name("product")
        productAdapter.toJson(writer, value.product)
        writer.name("promotion")
        chosenPromotionAdapter.toJson(writer, value.promotion)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length of "GeneratedJsonAdapter(PreOrderRequest)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PreOrderRequest").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("city_id", "product", "promotion", "uuid")
    /**
     * One string adapter serves both city_id and uuid.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "cityId")
    private val productAdapter: JsonAdapter<ProductCC?> = moshi.adapter(ProductCC::class.java, kotlin.collections.emptySet(), "product")
    private val chosenPromotionAdapter: JsonAdapter<kz.lanvotia.domain.models.preorder.ChosenPromotion?> = moshi.adapter(kz.lanvotia.domain.models.preorder.ChosenPromotion::class.java, kotlin.collections.emptySet(), "promotion")
}
