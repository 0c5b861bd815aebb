/*
 * Maps Benefit to and from a JSON object of twelve keys, each handled by a per-type adapter
 * fetched once from Moshi, with the four string keys sharing one String adapter. Reading fills
 * local variables in whatever key order arrives and skips unknown keys. It never rejects nulls or
 * absent keys, so every missing field ends as null. Writing emits all twelve keys in a fixed
 * order, including ones whose value is null.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

@Suppress("DEPRECATION")
class BenefitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Benefit>() {

    /**
     * Position in this list is the index selectName returns, so inserting or reordering a key
     * means renumbering the branches of fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bonus",
        "cascade",
        "coupon_generation",
        "discount_by_sku",
        "draw",
        "dummy",
        "fix_price",
        "gift_card",
        "order",
        "product",
        "special_price",
        "type"
    )

    private val bonusAdapter: JsonAdapter<Bonus> = moshi.adapter(Bonus::class.java, emptySet(), "bonus")

    private val cascadeAdapter: JsonAdapter<Cascade> =
        moshi.adapter(Cascade::class.java, emptySet(), "cascade")

    private val couponGenerationAdapter: JsonAdapter<CouponGeneration> =
        moshi.adapter(CouponGeneration::class.java, emptySet(), "couponGeneration")

    private val discountBySkuAdapter: JsonAdapter<DiscountBySku> =
        moshi.adapter(DiscountBySku::class.java, emptySet(), "discountBySku")

    /**
     * Shared by draw, dummy, gift_card and type, even though it was requested under the draw name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "draw")

    private val fixPriceAdapter: JsonAdapter<FixPrice> =
        moshi.adapter(FixPrice::class.java, emptySet(), "fixPrice")

    private val orderAdapter: JsonAdapter<Order> = moshi.adapter(Order::class.java, emptySet(), "order")

    private val productAdapter: JsonAdapter<Product> =
        moshi.adapter(Product::class.java, emptySet(), "product")

    private val specialPriceAdapter: JsonAdapter<SpecialPrice> =
        moshi.adapter(SpecialPrice::class.java, emptySet(), "specialPrice")

    /**
     * One pass over the object; if a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Benefit {
        reader.beginObject()

        var bonus: Bonus? = null
        var cascade: Cascade? = null
        var couponGeneration: CouponGeneration? = null
        var discountBySku: DiscountBySku? = null
        var draw: String? = null
        var dummy: String? = null
        var fixPrice: FixPrice? = null
        var giftCard: String? = null
        var order: Order? = null
        var product: Product? = null
        var specialPrice: SpecialPrice? = null
        var type: String? = null

        // Example: {"type":"x","extra":1} hits index 11 for type, then -1 for extra, giving a
        // Benefit with only type set.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the auth adapters, no branch here throws on a JSON null; the value is
                // simply stored as null.
                0 -> bonus = bonusAdapter.fromJson(reader)
                1 -> cascade = cascadeAdapter.fromJson(reader)
                2 -> couponGeneration = couponGenerationAdapter.fromJson(reader)
                3 -> discountBySku = discountBySkuAdapter.fromJson(reader)
                4 -> draw = stringAdapter.fromJson(reader)
                5 -> dummy = stringAdapter.fromJson(reader)
                6 -> fixPrice = fixPriceAdapter.fromJson(reader)
                7 -> giftCard = stringAdapter.fromJson(reader)
                8 -> order = orderAdapter.fromJson(reader)
                9 -> product = productAdapter.fromJson(reader)
                10 -> specialPrice = specialPriceAdapter.fromJson(reader)
                11 -> type = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName then skipValue discards both halves of the unknown entry, so the
                    // next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Benefit(
            bonus = bonus,
            cascade = cascade,
            couponGeneration = couponGeneration,
            discountBySku = discountBySku,
            draw = draw,
            dummy = dummy,
            fixPrice = fixPrice,
            giftCard = giftCard,
            order = order,
            product = product,
            specialPrice = specialPrice,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: Benefit?) {
        // A null Benefit itself is refused, even though every field inside it may be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Key order here fixes the field order of the output object, whatever order the keys were
        // read in.
        writer.name("bonus")
        bonusAdapter.toJson(writer, value_.bonus)
        writer.name("cascade")
        cascadeAdapter.toJson(writer, value_.cascade)
        writer.name("coupon_generation")
        couponGenerationAdapter.toJson(writer, value_.couponGeneration)
        writer.name("discount_by_sku")
        discountBySkuAdapter.toJson(writer, value_.discountBySku)
        writer.name("draw")
        stringAdapter.toJson(writer, value_.draw)
        writer.name("dummy")
        stringAdapter.toJson(writer, value_.dummy)
        writer.name("fix_price")
        fixPriceAdapter.toJson(writer, value_.fixPrice)
        writer.name("gift_card")
        stringAdapter.toJson(writer, value_.giftCard)
        writer.name("order")
        orderAdapter.toJson(writer, value_.order)
        writer.name("product")
        productAdapter.toJson(writer, value_.product)
        writer.name("special_price")
        specialPriceAdapter.toJson(writer, value_.specialPrice)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Benefit)"
}
