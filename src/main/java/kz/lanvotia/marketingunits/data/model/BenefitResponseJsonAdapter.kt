/*
 * Converts between JSON objects and BenefitResponse in both directions through a Moshi JsonReader
 * and JsonWriter. The per-field adapters are looked up from Moshi once, when the adapter is built,
 * and fromJson and toJson reuse them. Nested bonus, order, product and gift card objects go to
 * their own adapters. Reading collects values into locals and builds the model only after the
 * whole object is consumed. Writing emits every key in a fixed order.
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class BenefitResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BenefitResponse>() {

    /**
     * selectName returns the index of a name in this list, so the when branches depend on this
     * order; for example "type" matches as 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bonus", "order", "product", "type", "gift_card")
    private val bonusResponseAdapter: JsonAdapter<BonusResponse?> =
        moshi.adapter(BonusResponse::class.java, emptySet(), "bonusResponse")
    private val orderResponseAdapter: JsonAdapter<OrderResponse?> =
        moshi.adapter(OrderResponse::class.java, emptySet(), "orderResponse")
    private val productResponseAdapter: JsonAdapter<ProductResponse?> =
        moshi.adapter(ProductResponse::class.java, emptySet(), "productResponse")
    private val typeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")
    private val giftCardAdapter: JsonAdapter<GiftCardResponse?> =
        moshi.adapter(GiftCardResponse::class.java, emptySet(), "giftCard")


    override fun fromJson(reader: JsonReader): BenefitResponse {
        var orderResponse: OrderResponse? = null
        var productResponse: ProductResponse? = null
        var bonusResponse: BonusResponse? = null
        var type: String? = null
        var giftCard: GiftCardResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is simply reassigned, so its last occurrence wins, and a key that
            // never appears leaves its field null.
            when (reader.selectName(this.options)) {
                0 -> bonusResponse = this.bonusResponseAdapter.fromJson(reader)
                1 -> orderResponse = this.orderResponseAdapter.fromJson(reader)
                2 -> productResponse = this.productResponseAdapter.fromJson(reader)
                3 -> type = this.typeAdapter.fromJson(reader)
                4 -> giftCard = this.giftCardAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming the unknown name, so the name and
                    // its value must both be skipped before the loop can reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return BenefitResponse(bonusResponse, orderResponse, productResponse, type, giftCard)
    }

    override fun toJson(writer: JsonWriter, value_: BenefitResponse?) {
        // A null value is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("bonus")
        this.bonusResponseAdapter.toJson(writer, value_.bonusResponse)
        writer.name("order")
        this.orderResponseAdapter.toJson(writer, value_.orderResponse)
        writer.name("product")
        this.productResponseAdapter.toJson(writer, value_.productResponse)
        writer.name("type")
        this.typeAdapter.toJson(writer, value_.type)
        writer.name("gift_card")
        this.giftCardAdapter.toJson(writer, value_.giftCard)
        writer.endObject()
    }

    override fun toString(): String {
        @Suppress("UNCHECKED_CAST")
        return "GeneratedJsonAdapter(" + "BenefitResponse" + ")"
    }
}
