/*
 * Converts between JSON objects and Result values with Moshi, delegating each of five optional
 * keys to a per-type adapter. fromJson records in a bit mask which keys appeared. When all five
 * appear, it calls the Result constructor directly. Otherwise it uses reflection to call the
 * Kotlin constructor that takes that mask, so absent properties get their declared defaults; that
 * constructor is looked up once and kept in constructorRef. toJson writes all five names in a
 * fixed order.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {
    /**
     * The index of each key here matches its branch in fromJson and the bit it clears: key 0
     * clears bit value 1 and key 4 clears 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_discount",
        "product_discount_amount_usd", "products", "total_bonus_amount", "bonus_amount")

    private val productDiscountAdapter: JsonAdapter<ProductDiscount?> =
        moshi.adapter(ProductDiscount::class.java, emptySet(), "productDiscount")

    /**
     * Both product_discount_amount_usd and total_bonus_amount use this adapter, and it is
     * nullable, so either key accepts a JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "productDiscountAmountUsd")

    private val productsAdapter: JsonAdapter<List<ProductCC>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductCC::class.java), emptySet(), "products")

    private val bonusAmountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "bonusAmount")

    @Volatile
    private var constructorRef: Constructor<Result>? = null

    override fun fromJson(reader: JsonReader): Result {
        // Starts with every bit set, and a set bit among the low five marks a property as not
        // seen. The defaults constructor reads such a bit as "use the default".
        var localMask = -1
        var productDiscount: ProductDiscount? = null
        var productDiscountAmountUsd: String? = null
        var products: List<ProductCC>? = null
        var totalBonusAmount: String? = null
        var bonusAmount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    productDiscount = productDiscountAdapter.fromJson(reader)
                    localMask = localMask and 1.inv()
                }
                1 -> {
                    productDiscountAmountUsd = stringAdapter.fromJson(reader)
                    localMask = localMask and 2.inv()
                }
                2 -> {
                    products = productsAdapter.fromJson(reader)
                    localMask = localMask and 4.inv()
                }
                3 -> {
                    totalBonusAmount = stringAdapter.fromJson(reader)
                    localMask = localMask and 8.inv()
                }
                4 -> {
                    bonusAmount = bonusAmountAdapter.fromJson(reader)
                    localMask = localMask and 16.inv()
                }
            }
        }
        reader.endObject()
        // Seeing all five keys leaves -1 with bits 1, 2, 4, 8 and 16 cleared, which is 0xffffffe0.
        // A JSON null still counts as seen, so null is passed instead of the default. Example:
        // without bonus_amount the mask is 0xfffffff0 and the else branch runs.
        if (localMask == 0xffffffe0.toInt()) {
            return Result(
                productDiscount,
                productDiscountAmountUsd,
                products,
                totalBonusAmount,
                bonusAmount)
        } else {
            // Not every property was present: the synthetic constructor fills in the defaults
            @Suppress("LocalVariableName")
            val localConstructor: Constructor<Result> =
                this.constructorRef ?: Result::class.java.getDeclaredConstructor(ProductDiscount::class.java, String::class.java, List::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // localMask tells this constructor which arguments to replace with defaults, and the
            // trailing null fills its marker parameter.
            return localConstructor.newInstance(
                productDiscount,
                productDiscountAmountUsd,
                products,
                totalBonusAmount,
                bonusAmount,
                localMask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written even when its value is null. Whether that pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("product_discount")
        productDiscountAdapter.toJson(writer, value_.productDiscount)
        writer.name("product_discount_amount_usd")
        stringAdapter.toJson(writer, value_.productDiscountAmountUsd)
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.name("total_bonus_amount")
        stringAdapter.toJson(writer, value_.totalBonusAmount)
        writer.name("bonus_amount")
        bonusAmountAdapter.toJson(writer, value_.bonusAmount)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(28) {
            append("GeneratedJsonAdapter(")
            append("Result")
            append(')')
        }
}
