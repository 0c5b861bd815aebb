/*
 * Reads and writes CouponGeneration as a JSON object with five optional keys: two nested date
 * objects, two discount limit objects and a specification id string. Each nested value goes to the
 * adapter Moshi returns for its type, so this adapter only routes keys and builds the result.
 * Missing keys leave nulls, and unknown keys are skipped. toJson writes the five keys in the same
 * order as options.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CouponGenerationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CouponGeneration>() {
    /**
     * Each name's position is its branch number in fromJson, from 0 for coupon_fixed_date to 4 for
     * specification_id. Adding a key means appending it here and adding a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coupon_fixed_date", "coupon_float_date", "discount_hard_limit",
            "discount_soft_limit", "specification_id")

    /**
     * These adapters come from the same Moshi instance, so nested objects follow whatever adapters
     * that instance provides for those types.
     */
    private val couponFixedDateAdapter: JsonAdapter<CouponFixedDate?> = moshi.adapter(CouponFixedDate::class.java, emptySet(),
            "couponFixedDate")

    private val couponFloatDateAdapter: JsonAdapter<CouponFloatDate?> = moshi.adapter(CouponFloatDate::class.java, emptySet(),
            "couponFloatDate")

    private val discountHardLimitAdapter: JsonAdapter<DiscountHardLimit?> = moshi.adapter(DiscountHardLimit::class.java, emptySet(),
            "discountHardLimit")

    private val discountSoftLimitAdapter: JsonAdapter<DiscountSoftLimit?> = moshi.adapter(DiscountSoftLimit::class.java, emptySet(),
            "discountSoftLimit")

    private val specificationIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "specificationId")

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): CouponGeneration {
        var couponFixedDate: CouponFixedDate? = null
        var couponFloatDate: CouponFloatDate? = null
        var discountHardLimit: DiscountHardLimit? = null
        var discountSoftLimit: DiscountSoftLimit? = null
        var specificationId: String? = null

        // beginObject throws JsonDataException when the next token is not the start of an object,
        // for example an array in place of this value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> couponFixedDate = couponFixedDateAdapter.fromJson(reader)
                1 -> couponFloatDate = couponFloatDateAdapter.fromJson(reader)
                // The hard limit object is consumed whole by its own adapter, including any nested
                // keys, before the loop moves on to the next name.
                2 -> discountHardLimit = discountHardLimitAdapter.fromJson(reader)
                3 -> discountSoftLimit = discountSoftLimitAdapter.fromJson(reader)
                4 -> specificationId = specificationIdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CouponGeneration(
            couponFixedDate = couponFixedDate,
            couponFloatDate = couponFloatDate,
            discountHardLimit = discountHardLimit,
            discountSoftLimit = discountSoftLimit,
            specificationId = specificationId
        )
    }

    override fun toJson(writer: JsonWriter, value_: CouponGeneration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupon_fixed_date")
        couponFixedDateAdapter.toJson(writer, value_.couponFixedDate)

        writer.name("coupon_float_date")
        couponFloatDateAdapter.toJson(writer, value_.couponFloatDate)

        writer.name("discount_hard_limit")
        discountHardLimitAdapter.toJson(writer, value_.discountHardLimit)

        writer.name("discount_soft_limit")
        discountSoftLimitAdapter.toJson(writer, value_.discountSoftLimit)

        writer.name("specification_id")
        specificationIdAdapter.toJson(writer, value_.specificationId)

        writer.endObject()
    }

    /**
     * The capacity is 38: 21 characters, plus 16 for CouponGeneration, plus 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CouponGeneration").append(')')
    }
}
