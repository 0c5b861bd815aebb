/*
 * Converts Calculation to and from JSON, reading twelve string fields in any order and writing
 * them back in a fixed key order. While reading, it records in a bit mask which keys were seen.
 * When all twelve appear it calls the ordinary constructor; otherwise it calls the synthetic
 * default-arguments constructor through reflection, so absent properties get their declared
 * defaults. That reflected constructor is looked up once and cached in constructorRef for later
 * calls.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CalculationJsonAdapter(moshi: Moshi) : JsonAdapter<Calculation>() {
    /**
     * Position in this list is both the index selectName returns and the mask bit cleared for that
     * key: delivery is bit 0 and tradein_grand_total is bit 11.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("delivery",
            "delivery_usd", "economy", "grand_total", "grand_total_usd", "sub_total", "sum_to_pay",
            "sum_to_pay_usd", "usd_rate", "technobonus", "tradein_discount", "tradein_grand_total")

    /**
     * One adapter serves all twelve properties, since every one is a nullable String.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "delivery")

    /**
     * Volatile, so a constructor found by one thread is visible to others; if two threads race,
     * each looks it up, and both find an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Calculation>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Calculation").append(')')
    }

    override fun fromJson(reader: JsonReader): Calculation {
        // All bits start set, meaning every parameter should take its default; reading a key
        // clears its bit.
        var mask0 = -1
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        var result5: String? = null
        var result6: String? = null
        var result7: String? = null
        var result8: String? = null
        var result9: String? = null
        var result10: String? = null
        var result11: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = stringAdapter.fromJson(reader)
                    // For example, a body with only delivery and economy clears bits 0 and 2,
                    // leaving mask0 as 0xfffffffa.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    result1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    result2 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    result3 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    result4 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    result5 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    result6 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    result7 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    result8 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    result9 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    result10 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    result11 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their value and leave the mask
                    // unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localResult0 = result0
        val localResult1 = result1
        val localResult2 = result2
        val localResult3 = result3
        val localResult4 = result4
        val localResult5 = result5
        val localResult6 = result6
        val localResult7 = result7
        val localResult8 = result8
        val localResult9 = result9
        val localResult10 = result10
        val localResult11 = result11
        val localMask0 = mask0
        // Every field was present: no defaults needed
        if (localMask0 == 0xfffff000.toInt()) {
            return Calculation(localResult0, localResult1, localResult2, localResult3, localResult4,
                    localResult5, localResult6, localResult7, localResult8, localResult9,
                    localResult10, localResult11)
        }
        // Kotlin compiles default arguments into an extra constructor that takes the twelve
        // values, an int mask whose set bits select defaults, and a marker; getDeclaredConstructor
        // finds it by this exact parameter list, so adding, removing or retyping a property means
        // changing this list too.
        val localConstructor = this.constructorRef ?:
        Calculation::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Passing a null result for an absent key is harmless, because that key's set bit makes
        // the constructor use the default; the marker argument is null.
        return localConstructor.newInstance(result0, result1, result2, result3, result4, result5,
                result6, result7, result8, result9, result10, result11, localMask0, null)
    }

    /**
     * A null Calculation is rejected; otherwise all twelve keys are written in the order of the
     * options list, with each value going through stringAdapter even when it is null.
     */
    override fun toJson(writer: JsonWriter, value: Calculation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delivery")
        stringAdapter.toJson(writer, value.delivery)
        writer.name("delivery_usd")
        stringAdapter.toJson(writer, value.deliveryUsd)
        writer.name("economy")
        stringAdapter.toJson(writer, value.economy)
        writer.name("grand_total")
        stringAdapter.toJson(writer, value.grandTotal)
        writer.name("grand_total_usd")
        stringAdapter.toJson(writer, value.grandTotalUsd)
        writer.name("sub_total")
        stringAdapter.toJson(writer, value.subTotal)
        writer.name("sum_to_pay")
        stringAdapter.toJson(writer, value.sumToPay)
        writer.name("sum_to_pay_usd")
        stringAdapter.toJson(writer, value.sumToPayUsd)
        writer.name("usd_rate")
        stringAdapter.toJson(writer, value.usdRate)
        writer.name("technobonus")
        stringAdapter.toJson(writer, value.technobonus)
        writer.name("tradein_discount")
        stringAdapter.toJson(writer, value.tradeinDiscount)
        writer.name("tradein_grand_total")
        stringAdapter.toJson(writer, value.tradeinGrandTotal)
        writer.endObject()
    }
}
