/*
 * Converts CheckoutPaymentMethodsRequest to and from a JSON object with six required keys.
 * fromJson reads names in any order into nullable locals and skips unknown keys. It hands strings,
 * both lists and the nested marketing object to their own adapters. A key that is present with a
 * JSON null fails at once with unexpectedNull. After the object closes, any key that was never
 * seen fails with missingProperty. toJson writes the six keys in declaration order.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CheckoutPaymentMethodsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckoutPaymentMethodsRequest>() {
    /**
     * Positions in this list are the numbers that the when branches below test: city_id is 0 and
     * marketing is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("city_id", "delivery_type",
            "grand_total_sum", "products", "promotions", "marketing")

    /**
     * One String adapter instance serves cityId, deliveryType and grandTotalSum.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cityId")

    private val productsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java,
            ),
            emptySet(),
            "products",
        )

    private val promotionsAdapter: JsonAdapter<List<CheckoutPromotionsRequest>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                CheckoutPromotionsRequest::class.java,
            ),
            emptySet(),
            "promotions",
        )

    private val marketingAdapter: JsonAdapter<CheckoutMarketingRequest> =
        moshi.adapter(CheckoutMarketingRequest::class.java, emptySet(), "marketing")

    override fun fromJson(reader: JsonReader): CheckoutPaymentMethodsRequest {
        // Each local stays null until its key is read, which is how absence is detected after the
        // loop.
        var cityId: String? = null
        var deliveryType: String? = null
        var grandTotalSum: String? = null
        var products: List<String>? = null
        var promotions: List<CheckoutPromotionsRequest>? = null
        var marketing: CheckoutMarketingRequest? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cityId = stringAdapter.fromJson(reader)
                    // The error carries both the Kotlin property name and the JSON key, so it
                    // shows which field was null.
                    if (cityId == null) {
                        throw Util.unexpectedNull("cityId", "city_id", reader)
                    }
                }
                1 -> {
                    deliveryType = stringAdapter.fromJson(reader)
                    if (deliveryType == null) {
                        throw Util.unexpectedNull("deliveryType", "delivery_type", reader)
                    }
                }
                2 -> {
                    grandTotalSum = stringAdapter.fromJson(reader)
                    if (grandTotalSum == null) {
                        throw Util.unexpectedNull("grandTotalSum", "grand_total_sum", reader)
                    }
                }
                3 -> {
                    products = productsAdapter.fromJson(reader)
                    if (products == null) {
                        throw Util.unexpectedNull("products", "products", reader)
                    }
                }
                4 -> {
                    promotions = promotionsAdapter.fromJson(reader)
                    if (promotions == null) {
                        throw Util.unexpectedNull("promotions", "promotions", reader)
                    }
                }
                5 -> {
                    // The nested adapter applies its own rules, so a marketing object that lacks
                    // promo_code fails inside this call.
                    marketing = marketingAdapter.fromJson(reader)
                    if (marketing == null) {
                        throw Util.unexpectedNull("marketing", "marketing", reader)
                    }
                }
                -1 -> {
                    // Extra keys are dropped together with their values, so they never affect the
                    // result.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so the first missing key is the one reported; for
        // {"city_id":"1"} the error names deliveryType and delivery_type.
        return CheckoutPaymentMethodsRequest(
            cityId = cityId ?: throw Util.missingProperty("cityId", "city_id", reader),
            deliveryType = deliveryType ?: throw Util.missingProperty("deliveryType", "delivery_type",
                    reader),
            grandTotalSum = grandTotalSum ?: throw Util.missingProperty("grandTotalSum", "grand_total_sum", reader),
            products = products ?: throw Util.missingProperty("products", "products", reader),
            promotions = promotions ?: throw Util.missingProperty("promotions", "promotions", reader),
            marketing = marketing ?: throw Util.missingProperty("marketing", "marketing", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckoutPaymentMethodsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output key order is fixed here and does not depend on the order in which keys
        // arrived.
        writer.beginObject()
        writer.name("city_id")
        stringAdapter.toJson(writer, value.cityId)
        writer.name("delivery_type")
        stringAdapter.toJson(writer, value.deliveryType)
        writer.name("grand_total_sum")
        stringAdapter.toJson(writer, value.grandTotalSum)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.name("promotions")
        promotionsAdapter.toJson(writer, value.promotions)
        writer.name("marketing")
        marketingAdapter.toJson(writer, value.marketing)
        writer.endObject()
    }

    /**
     * The capacity of 51 is exactly the length of the result: 21 for the prefix, 29 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("CheckoutPaymentMethodsRequest").append(')')
    }
}
