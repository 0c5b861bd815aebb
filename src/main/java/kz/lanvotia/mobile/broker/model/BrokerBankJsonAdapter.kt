/*
 * Reads and writes BrokerBank as a JSON object with Moshi. fromJson dispatches each key by its
 * option index to a child adapter. It requires code to be non-null and treats offers, redirectUrl,
 * requestUuid, priority and stateTitle as nullable with no default. Only state has a default, so
 * the mask tracks a single bit. When state was read the primary constructor runs; otherwise a
 * cached reflective call to the synthetic defaults constructor lets state fall back to INIT.
 * toJson writes all seven keys in order.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import kz.lanvotia.mobile.model.checkout.credit.broker.BrokerOffer

import com.squareup.moshi.internal.Util

class BrokerBankJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrokerBank>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "offers",
    "redirectUrl", "requestUuid", "state", "priority", "stateTitle")

    /**
     * Non-null string adapter shared by code and state; both reject JSON null with unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "code")

    private val offersAdapter: JsonAdapter<List<BrokerOffer>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BrokerOffer::class.java),
        emptySet(), "offers")

    /**
     * Nullable string adapter shared by redirectUrl, requestUuid and stateTitle.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "redirectUrl")

    /**
     * The boxed Int type lets a JSON null priority read as null rather than fail.
     */
    private val priorityAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "priority")

    @Volatile
    private var constructorRef: Constructor<BrokerBank>? = null

    override fun fromJson(reader: JsonReader): BrokerBank {
        reader.beginObject()
        // Only bit 4, for state at parameter index 4, is ever cleared; every other bit stays set.
        var mask = -1
        var code: String? = null
        var offers: List<BrokerOffer>? = null
        var redirectUrl: String? = null
        var requestUuid: String? = null
        var state: String? = null
        var priority: Int? = null
        var stateTitle: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                    reader)
                }
                1 -> {
                    // offers has no default, so an absent key and an explicit null both leave it
                    // null.
                    offers = offersAdapter.fromJson(reader)
                }
                2 -> {
                    redirectUrl = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    requestUuid = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
                        reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    priority = priorityAdapter.fromJson(reader)
                }
                6 -> {
                    stateTitle = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xffffFFEF is -1 with only bit 4 cleared, meaning state was read non-null, so the cast
        // below holds. Without a state key mask stays -1, and the reflective path gives state
        // INIT.
        if (mask == 0xffffFFEF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return BrokerBank(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                offers = offers,
                redirectUrl = redirectUrl,
                requestUuid = requestUuid,
                state = state as String,
                priority = priority,
                stateTitle = stateTitle
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BrokerBank> = this.constructorRef ?:
                BrokerBank::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the getDeclaredConstructor order, ending with the mask and a null
            // marker; a null state here is replaced by its default.
            return localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                offers,
                redirectUrl,
                requestUuid,
                state,
                priority,
                stateTitle,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BrokerBank?) {
        // Rejects a null root value; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("offers")
        offersAdapter.toJson(writer, value.offers)
        writer.name("redirectUrl")
        nullableStringAdapter.toJson(writer, value.redirectUrl)
        writer.name("requestUuid")
        nullableStringAdapter.toJson(writer, value.requestUuid)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("priority")
        priorityAdapter.toJson(writer, value.priority)
        writer.name("stateTitle")
        nullableStringAdapter.toJson(writer, value.stateTitle)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BrokerBank").append(')')
    }
}
