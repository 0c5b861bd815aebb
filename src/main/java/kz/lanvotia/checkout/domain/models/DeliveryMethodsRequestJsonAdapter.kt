/*
 * Converts DeliveryMethodsRequest to and from a JSON object keyed "city_id", "delivery_type",
 * "products" and "promotions". fromJson reads the keys in any order and records in a bitmask which
 * of the parameters with defaults were present. It then builds the object either with the primary
 * constructor or with Kotlin's default-argument constructor, which is found by reflection and
 * cached. toJson writes the four properties in a fixed order.
 */
package kz.lanvotia.checkout.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryMethodsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryMethodsRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("city_id", "delivery_type", "products", "promotions")

    private val cityIdAdapter: JsonAdapter<String> =  moshi.adapter(String::class.java, emptySet(), "cityId")

    private val deliveryTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deliveryType")

    private val productsSkuListAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "productsSkuList")

    private val promotionsAdapter: JsonAdapter<List<DeliveryMethodsRequest.Promotion>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DeliveryMethodsRequest.Promotion::class.java), emptySet(),
        "promotions")

    @Volatile
    private var constructorCache: Constructor<DeliveryMethodsRequest>? = null

    override fun toString(): String = StringBuilder(44).append("GeneratedJsonAdapter(DeliveryMethodsRequest)").toString()

    override fun fromJson(reader: JsonReader): DeliveryMethodsRequest {
        reader.beginObject()
        // All bits start set. Bit 1 (value 2) stands for deliveryType and bit 3 (value 8) for
        // promotions. Each bit is cleared once its key is read, so any bit still set tells the
        // default-argument constructor to use that parameter's default.
        var mask = -1
        var cityId: String? = null
        var deliveryType: String? = null
        var productsSkuList: List<String>? = null
        var promotions: List<DeliveryMethodsRequest.Promotion>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // cityId and products reject an explicit JSON null here. Their absence is checked
                // only after the object ends.
                0 -> cityId = cityIdAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("cityId", "city_id", reader)
                1 -> {
                    // delivery_type accepts JSON null, yet its bit is still cleared, so an
                    // explicit null is passed as given rather than defaulted.
                    deliveryType = deliveryTypeAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> productsSkuList = productsSkuListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productsSkuList", "products", reader)
                3 -> {
                    promotions = promotionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("promotions", "promotions", reader)
                    // The bit is cleared only after a non-null list was read, because a null would
                    // already have thrown.
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both optional properties were read, so the primary constructor can be used
        if (mask == -11) {
            // Reaching this point means promotions was read as a non-null list, so the cast holds.
            // cityId and products still need their presence checks.
            return DeliveryMethodsRequest(
                cityId = cityId ?: throw Util.missingProperty("cityId", "city_id", reader),
                deliveryType = deliveryType,
                productsSkuList = productsSkuList ?: throw Util.missingProperty("productsSkuList", "products",
                    reader),
                promotions = promotions as List<DeliveryMethodsRequest.Promotion>
            )
        }

        // Example: JSON with only "city_id" and "products" leaves mask at -1. Both bits stay set,
        // so this constructor fills in null for deliveryType and an empty list for promotions.
        val localConstructor: Constructor<DeliveryMethodsRequest> =
            constructorCache
                ?: DeliveryMethodsRequest::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .apply { constructorCache = this }
        // The trailing null fills the marker parameter of the default-argument constructor.
        return localConstructor.newInstance(
            cityId ?: throw Util.missingProperty("cityId", "city_id", reader),
            deliveryType,
            productsSkuList ?: throw Util.missingProperty("productsSkuList", "products", reader),
            promotions,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DeliveryMethodsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city_id")
        cityIdAdapter.toJson(writer, value.cityId)
        writer.name("delivery_type")
        deliveryTypeAdapter.toJson(writer, value.deliveryType)
        writer.name("products")
        productsSkuListAdapter.toJson(writer, value.productsSkuList)
        writer.name("promotions")
        promotionsAdapter.toJson(writer, value.promotions)
        writer.endObject()
    }
}
