/*
 * Converts PartialPaymentBonusesResponse values to and from JSON objects that have seven fixed
 * keys: three strings and four booleans. fromJson matches each key against the options table,
 * keeps what it reads in locals, and builds the object after the closing brace. toJson writes the
 * same keys in the same order. Both delegate adapters come from the Moshi instance passed in.
 */
package kz.lanvotia.cart.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class BonusResponse_BonusTableResponse_BonusTableRowResponse_MarketingEventResponse_PartialPaymentBonusesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BonusResponse.BonusTableResponse.BonusTableRowResponse.MarketingEventResponse.PartialPaymentBonusesResponse>() {
    /**
     * Each name's position here is the index that selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("declaredType", "globalScope", "name", "nil", "scope", "typeSubstituted", "value")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "declaredType")

    /**
     * Both delegates are typed nullable, so a JSON null is kept as null instead of failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "globalScope")

    override fun toString(): String = "GeneratedJsonAdapter(BonusResponse.BonusTableResponse.BonusTableRowResponse.MarketingEventResponse.PartialPaymentBonusesResponse)"

    override fun fromJson(reader: JsonReader): BonusResponse.BonusTableResponse.BonusTableRowResponse.MarketingEventResponse.PartialPaymentBonusesResponse {
        reader.beginObject()
        var declaredType: String? = null
        var globalScope: Boolean? = null
        var name: String? = null
        var nil: Boolean? = null
        var scope: String? = null
        var typeSubstituted: Boolean? = null
        var value: Boolean? = null
        // No key is required: a missing key leaves its local null, and a repeated key keeps the
        // last value read.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> declaredType = this.stringAdapter.fromJson(reader)
                1 -> globalScope = this.booleanAdapter.fromJson(reader)
                2 -> name = this.stringAdapter.fromJson(reader)
                3 -> nil = this.booleanAdapter.fromJson(reader)
                4 -> scope = this.stringAdapter.fromJson(reader)
                5 -> typeSubstituted = this.booleanAdapter.fromJson(reader)
                6 -> value = this.booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BonusResponse.BonusTableResponse.BonusTableRowResponse.MarketingEventResponse.PartialPaymentBonusesResponse(
                declaredType = declaredType,
                globalScope = globalScope,
                name = name,
                nil = nil,
                scope = scope,
                typeSubstituted = typeSubstituted,
                value = value
        )
    }

    override fun toJson(writer: JsonWriter, value: BonusResponse.BonusTableResponse.BonusTableRowResponse.MarketingEventResponse.PartialPaymentBonusesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven names are written even when a property is null; whether those null pairs
        // appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("declaredType")
        this.stringAdapter.toJson(writer, value.declaredType)

        writer.name("globalScope")
        this.booleanAdapter.toJson(writer, value.globalScope)

        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)

        writer.name("nil")
        this.booleanAdapter.toJson(writer, value.nil)

        writer.name("scope")
        this.stringAdapter.toJson(writer, value.scope)

        writer.name("typeSubstituted")
        this.booleanAdapter.toJson(writer, value.typeSubstituted)

        writer.name("value")
        this.booleanAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
