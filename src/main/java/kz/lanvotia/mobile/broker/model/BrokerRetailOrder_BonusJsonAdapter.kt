/*
 * Reads and writes BrokerRetailOrder.Bonus as a JSON object with the integer key
 * bonusWriteOffAmount, whose constructor parameter has a default. fromJson records in a bit mask
 * whether the key was present. If it was, the class is built directly. If not, a reflectively
 * found constructor that takes the mask is called, so Kotlin applies the default. That constructor
 * is looked up once and kept in constructorRef for later reads. toJson writes the current value
 * without checking where it came from.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [JsonAdapter] for [BrokerRetailOrder.Bonus].
 */
public class BrokerRetailOrder_BonusJsonAdapter(moshi: Moshi) : JsonAdapter<BrokerRetailOrder.Bonus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bonusWriteOffAmount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "bonusWriteOffAmount")

    /**
     * Volatile, so a constructor stored by one thread is visible to other threads. Two threads
     * racing on the first lookup each just repeat getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<BrokerRetailOrder.Bonus>? = null

    public override fun fromJson(reader: JsonReader): BrokerRetailOrder.Bonus {
        // Starts at 0 only so there is an int to pass. When the key is absent, bit 0 of mask0
        // stays set and the constructor uses the default instead of this argument.
        var bonusWriteOffAmount: Int? = 0
        // Each set bit marks a defaulted parameter that was not read from JSON; -1 starts with
        // every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    bonusWriteOffAmount = intAdapter.fromJson(reader) ?: throw
                            unexpectedNull("bonusWriteOffAmount", "bonusWriteOffAmount", reader)
                    mask0 = mask0 and (0x00000001).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading the key clears bit 0, which turns -1 into 0xfffffffe (-2), so this test passes.
        // For {}, mask0 stays -1 and the code takes the reflective path below.
        if (mask0 == (0xfffffffe).toInt()) {
            // The defaulted parameter was read, so the primary constructor can be called directly
            return BrokerRetailOrder.Bonus(
                    bonusWriteOffAmount = bonusWriteOffAmount as Int
            )
        }
        val localConstructorRef = constructorRef
        return if (localConstructorRef == null) {
            // The order must match that constructor exactly: the Int value, then the Int mask,
            // then the marker type. newInstance below passes null for the marker.
            val constructorParameterTypes = arrayOf(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            val newConstructor = BrokerRetailOrder.Bonus::class.java.getDeclaredConstructor(
                    *constructorParameterTypes)
            constructorRef = newConstructor
            newConstructor
        } else {
            localConstructorRef
        }.newInstance( 
                bonusWriteOffAmount,
                mask0, 
                null)
    }

    public override fun toJson(writer: JsonWriter, value_: BrokerRetailOrder.Bonus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bonusWriteOffAmount")
        intAdapter.toJson(writer, value_.bonusWriteOffAmount)
        writer.endObject()
    }

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("BrokerRetailOrder.Bonus")
        append(')')
    }
}
