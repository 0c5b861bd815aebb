/*
 * Converts Bonus to and from JSON for Moshi. fromJson reads the object's keys in one pass and
 * decodes them with two shared child adapters. It also records in a bit mask which of the two
 * defaulted properties appeared. The mask then picks either the plain constructor or Kotlin's
 * defaults constructor, which is found by reflection and cached in constructorRef. toJson writes
 * all seven keys in a fixed order.
 */
package kz.lanvotia.mobile.model.bonus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BonusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Bonus>() {

    /**
     * The indices here are what selectName returns, so they must match the when branches in
     * fromJson, from 0 for accumulatedPurchases to 6 for status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accumulatedPurchases",
        "bonusAccessible",
        "bonusNotAccessible",
        "leftToAccumulate",
        "nearestEndDate",
        "nearestSum",
        "status"
    )

    /**
     * The boxed Integer type lets a JSON null read as null, and this one adapter serves all four
     * Int properties.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf<Annotation>(),
        "accumulatedPurchases")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf<Annotation>(), "nearestEndDate")

    /**
     * Volatile, so a constructor cached by one thread is seen by others; if two threads race on
     * first use, the lookup is only repeated.
     */
    @Volatile
    private var constructorRef: Constructor<Bonus>? = null

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(")
        append("Bonus")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Bonus {
        var accumulatedPurchases: Int? = null
        var bonusAccessible: Int? = null
        var bonusNotAccessible: Int? = null
        var leftToAccumulate: Int? = null
        var nearestEndDate: String? = null
        var nearestSum: String? = null
        var status: String? = null
        // Every bit starts set, meaning "take the default"; reading nearestSum clears bit 5 and
        // reading status clears bit 6.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    accumulatedPurchases = integerAdapter.fromJson(reader)
                }
                1 -> {
                    bonusAccessible = integerAdapter.fromJson(reader)
                }
                2 -> {
                    bonusNotAccessible = integerAdapter.fromJson(reader)
                }
                3 -> {
                    leftToAccumulate = integerAdapter.fromJson(reader)
                }
                4 -> {
                    nearestEndDate = stringAdapter.fromJson(reader)
                }
                5 -> {
                    nearestSum = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF9F is -1 with bits 5 and 6 cleared, so the direct call needs both nearestSum and
        // status to be present. If only nearestSum came, the mask is 0xFFFFFFDF and the defaults
        // constructor supplies status.
        return if (mask0 == 0xFFFFFF9F.toInt()) {
            Bonus(
                accumulatedPurchases = accumulatedPurchases,
                bonusAccessible = bonusAccessible,
                bonusNotAccessible = bonusNotAccessible,
                leftToAccumulate = leftToAccumulate,
                nearestEndDate = nearestEndDate,
                nearestSum = nearestSum,
                status = status
            )
        } else {
            // Some defaulted properties were absent: use the synthetic defaults constructor
            val localConstructor: Constructor<Bonus> = this.constructorRef ?: Bonus::class.java.getDeclaredConstructor(Int::class.javaObjectType,Int::class.javaObjectType,Int::class.javaObjectType,Int::class.javaObjectType,String::class.java,String::class.java,String::class.java,Int::class.javaPrimitiveType,Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Arguments follow the declared property order, then the mask of defaulted parameters,
            // then a null marker.
            localConstructor.newInstance(accumulatedPurchases, bonusAccessible, bonusNotAccessible, leftToAccumulate, nearestEndDate, nearestSum, status, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Bonus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each key is written even when its value is null; the writer's serializeNulls setting
        // decides whether null pairs appear.
        writer.name("accumulatedPurchases")
        integerAdapter.toJson(writer, value.accumulatedPurchases)
        writer.name("bonusAccessible")
        integerAdapter.toJson(writer, value.bonusAccessible)
        writer.name("bonusNotAccessible")
        integerAdapter.toJson(writer, value.bonusNotAccessible)
        writer.name("leftToAccumulate")
        integerAdapter.toJson(writer, value.leftToAccumulate)
        writer.name("nearestEndDate")
        stringAdapter.toJson(writer, value.nearestEndDate)
        writer.name("nearestSum")
        stringAdapter.toJson(writer, value.nearestSum)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
