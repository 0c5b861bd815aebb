/*
 * Converts between JSON objects and BonusResponse, field by field, in both directions. fromJson
 * matches each key against a fixed options table, reads its value with a shared per-type adapter
 * and skips unknown keys. It then builds the object with either the plain constructor or, if
 * nearestSum or status was absent, the Kotlin default-arguments constructor found through
 * reflection and cached in constructorRef. toJson writes all ten keys in declaration order.
 * Adapters for the Int, String and nested table types are fetched from the Moshi instance once, at
 * construction.
 */
package kz.lanvotia.cart.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [BonusResponse].
 *
 * @see BonusResponse
 */
public class BonusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BonusResponse>() {
    /**
     * The capacity is the exact length of the text: 21 for the prefix, 13 for BonusResponse and 1
     * for the closing parenthesis, which gives 35.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BonusResponse").append(')')
    }

    /**
     * The position of each name here is the index that selectName returns, from 0 to 9, and the
     * when branches in fromJson depend on that; reorder both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accumulatedPurchases", "activityDate",
            "bonusAccessible", "bonusNotAccessible", "bonusTable", "leftToAccumulate",
            "return", "nearestEndDate", "nearestSum", "status")

    /**
     * This single Int adapter serves all four Int fields; the name argument only labels error
     * messages. A fractional or out-of-range number makes reading fail.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "accumulatedPurchases")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "activityDate")

    private val bonusTableAdapter: JsonAdapter<BonusResponse.BonusTableResponse?> = moshi.adapter<BonusResponse.BonusTableResponse?>(BonusResponse.BonusTableResponse::class.java, emptySet(), "bonusTable")

    @Volatile
    private var constructorRef: Constructor<BonusResponse>? = null
    public override fun fromJson(reader: JsonReader): BonusResponse {
        var accumulatedPurchases: Int? = null
        var activityDate: String? = null
        var bonusAccessible: Int? = null
        var bonusNotAccessible: Int? = null
        var bonusTable: BonusResponse.BonusTableResponse? = null
        var leftToAccumulate: Int? = null
        var returnValue: String? = null
        var nearestEndDate: String? = null
        var nearestSum: String? = null
        var status: String? = null
        // Every bit starts set. A cleared bit at position n means parameter n was read; positions
        // 8 and 9 belong to nearestSum and status. If a key appears twice, the later value wins.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accumulatedPurchases = intAdapter.fromJson(reader)

                1 -> activityDate = stringAdapter.fromJson(reader)

                2 -> bonusAccessible = intAdapter.fromJson(reader)

                3 -> bonusNotAccessible = intAdapter.fromJson(reader)

                4 -> bonusTable = bonusTableAdapter.fromJson(reader)

                5 -> leftToAccumulate = intAdapter.fromJson(reader)

                6 -> returnValue = stringAdapter.fromJson(reader)

                7 -> nearestEndDate = stringAdapter.fromJson(reader)

                8 -> {
                    nearestSum = stringAdapter.fromJson(reader)
                    // Example: with only nearestSum present, mask0 becomes -1 and not 0x100, which
                    // is 0xfffffeff; bit 9 stays set, so status takes its default.
                    mask0 = mask0 and 0x0000_0100.inv()
                }

                9 -> {
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0200.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including nested objects or arrays, so
                    // unknown keys of any shape are ignored.
                    reader.skipValue()
                }
            }
        }
        // Makes sure the object closes here, which leaves the reader positioned just after it for
        // the caller.
        reader.endObject()
        // Both defaulted fields were present: call the primary constructor directly.
        return if (mask0 == 0xfffffcff.toInt()) {
            // 0xfffffcff is -1 with 0x100 and 0x200 cleared (-769 as an Int). Only reading both
            // keys at least once produces it.
            BonusResponse(
                accumulatedPurchases = accumulatedPurchases,
                activityDate = activityDate,
                bonusAccessible = bonusAccessible,
                bonusNotAccessible = bonusNotAccessible,
                bonusTable = bonusTable,
                leftToAccumulate = leftToAccumulate,
                returnValue = returnValue,
                nearestEndDate = nearestEndDate,
                nearestSum = nearestSum,
                status = status
            )
        } else {
            // Kotlin's default-arguments constructor takes the ten declared parameter types, then
            // an Int mask, then a marker type; the order must match the primary constructor
            // exactly.
            val localConstructor: Constructor<BonusResponse> = this.constructorRef ?:
                BonusResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    BonusResponse.BonusTableResponse::class.java, Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which parameters to replace with their defaults, and
            // the marker slot is passed as null.
            localConstructor.newInstance(
                accumulatedPurchases,
                activityDate,
                bonusAccessible,
                bonusNotAccessible,
                bonusTable,
                leftToAccumulate,
                returnValue,
                nearestEndDate,
                nearestSum,
                status,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: BonusResponse?) {
        if (value_ == null) {
            // A null root cannot be written here; callers that write null must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null. Whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("accumulatedPurchases")
        intAdapter.toJson(writer, value_.accumulatedPurchases)

        writer.name("activityDate")
        stringAdapter.toJson(writer, value_.activityDate)

        writer.name("bonusAccessible")
        intAdapter.toJson(writer, value_.bonusAccessible)

        writer.name("bonusNotAccessible")
        intAdapter.toJson(writer, value_.bonusNotAccessible)

        writer.name("bonusTable")
        bonusTableAdapter.toJson(writer, value_.bonusTable)

        writer.name("leftToAccumulate")
        intAdapter.toJson(writer, value_.leftToAccumulate)

        writer.name("return")
        stringAdapter.toJson(writer, value_.returnValue)

        writer.name("nearestEndDate")
        stringAdapter.toJson(writer, value_.nearestEndDate)

        writer.name("nearestSum")
        stringAdapter.toJson(writer, value_.nearestSum)

        writer.name("status")
        stringAdapter.toJson(writer, value_.status)

        writer.endObject()
    }
}
