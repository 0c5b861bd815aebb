/*
 * Converts the seventeen-key Product JSON object to LoanCalculator.Credit.Product and back. Typed
 * adapters from Moshi are shared by fields of the same type, and fromJson matches each key by its
 * index in options. The last three keys map to parameters with defaults, so a bitmask tracks
 * whether they appeared. If all three were read, the primary constructor is called. Otherwise
 * Kotlin's default-argument constructor, looked up once by reflection and cached in
 * constructorRef, receives the mask and fills in defaults.
 */
package kz.lanvotia.mobile.model.checkout.credit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoanCalculator_Credit_ProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoanCalculator.Credit.Product>() {
    /**
     * The indexes fromJson switches on follow this order, which also matches the constructor's
     * parameter order that the mask bits use. Positions 14, 15 and 16 (broker, is_enabled,
     * priority) give bits 0x4000, 0x8000 and 0x10000. Inserting or moving a name breaks both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "code",
            "created",
            "for_calculator",
            "id",
            "max_amount",
            "min_amount",
            "monthly_amount",
            "name",
            "note",
            "partner_code",
            "rate",
            "term",
            "type",
            "updated",
            "broker",
            "is_enabled",
            "priority",
        )

    /**
     * One nullable String adapter serves code, created, id, name, note, partnerCode, type and
     * updated. The field name passed here only labels error messages.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "code",
        )

    /**
     * The boxed Boolean type allows JSON null; this adapter is shared by forCalculator, broker and
     * isEnabled.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "forCalculator",
        )

    /**
     * Boxed Int adapter for the nullable maxAmount, minAmount, monthlyAmount and term. It is kept
     * apart from intAdapter below, which serves the non-null priority.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(
            Int::class.javaObjectType,
            emptySet(),
            "maxAmount",
        )

    /**
     * Boxed Double adapter for the nullable rate.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(
            Double::class.javaObjectType,
            emptySet(),
            "rate",
        )

    /**
     * Primitive int adapter used only for priority, which cannot be null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.javaPrimitiveType,
            emptySet(),
            "priority",
        )

    @Volatile
    private var constructorRef: Constructor<LoanCalculator.Credit.Product>? = null

    /**
     * Reads one object. An unknown key is skipped with its value, and a repeated key keeps the
     * last value read.
     */
    override fun fromJson(reader: JsonReader): LoanCalculator.Credit.Product {
        var code: String? = null
        var created: String? = null
        var forCalculator: Boolean? = null
        var id: String? = null
        var maxAmount: Int? = null
        var minAmount: Int? = null
        var monthlyAmount: Int? = null
        var name: String? = null
        var note: String? = null
        var partnerCode: String? = null
        var rate: Double? = null
        var term: Int? = null
        var type: String? = null
        var updated: String? = null
        var broker: Boolean? = null
        var isEnabled: Boolean? = null
        // Starts at the same value as the parameter's default. It is passed to the reflective
        // constructor even when priority is absent; there the set mask bit makes the default apply
        // instead.
        var priority: Int = 0
        // All bits start set. Reading broker, isEnabled or priority clears that field's bit, so
        // bits 14 to 16 still set mark parameters that should take their defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Nullable fields without defaults need no mask bit: if a key is absent, its local
                // stays null and is passed as null.
                0 -> code = stringAdapter.fromJson(reader)
                1 -> created = stringAdapter.fromJson(reader)
                2 -> forCalculator = booleanAdapter.fromJson(reader)
                3 -> id = stringAdapter.fromJson(reader)
                4 -> maxAmount = integerAdapter.fromJson(reader)
                5 -> minAmount = integerAdapter.fromJson(reader)
                6 -> monthlyAmount = integerAdapter.fromJson(reader)
                7 -> name = stringAdapter.fromJson(reader)
                8 -> note = stringAdapter.fromJson(reader)
                9 -> partnerCode = stringAdapter.fromJson(reader)
                10 -> rate = doubleAdapter.fromJson(reader)
                11 -> term = integerAdapter.fromJson(reader)
                12 -> type = stringAdapter.fromJson(reader)
                13 -> updated = stringAdapter.fromJson(reader)
                14 -> {
                    broker = booleanAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }

                15 -> {
                    isEnabled = booleanAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }

                16 -> {
                    // priority is non-null, so an explicit JSON null fails through
                    // Util.unexpectedNull instead of falling back to 0.
                    priority =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "priority",
                                "priority",
                                reader,
                            )
                    mask = mask and 0x10000.inv()
                }
            }
        }
        reader.endObject()
        // All three defaulted parameters were read, so the primary constructor can be used directly
        if (mask == 0xfffe3fff.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return LoanCalculator.Credit.Product(
                code = code,
                created = created,
                forCalculator = forCalculator,
                id = id,
                maxAmount = maxAmount,
                minAmount = minAmount,
                monthlyAmount = monthlyAmount,
                name = name,
                note = note,
                partnerCode = partnerCode,
                rate = rate,
                term = term,
                type = type,
                updated = updated,
                broker = broker,
                isEnabled = isEnabled,
                priority = priority,
            )
        } else {
            // Example: JSON with broker and is_enabled but no priority leaves mask at 0xffff3fff.
            // Bit 0x10000 is still set, so this branch runs and priority becomes its default, 0.
            // The lookup lists the 17 parameter types, then Integer.TYPE for the mask, then the
            // marker type. Of the two Integer.TYPE entries, the first belongs to priority.
            val localConstructor =
                this.constructorRef
                    ?: (
                        LoanCalculator.Credit.Product::class.java
                            .getDeclaredConstructor(
                                String::class.java,
                                String::class.java,
                                Boolean::class.javaObjectType,
                                String::class.java,
                                Int::class.javaObjectType,
                                Int::class.javaObjectType,
                                Int::class.javaObjectType,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                Double::class.javaObjectType,
                                Int::class.javaObjectType,
                                String::class.java,
                                String::class.java,
                                Boolean::class.javaObjectType,
                                Boolean::class.javaObjectType,
                                Integer.TYPE,
                                Integer.TYPE,
                                Util.DEFAULT_CONSTRUCTOR_MARKER,
                            ).also { this.constructorRef = it }
                    )
            // Arguments follow the lookup's order: the 17 values, then the mask, then null for the
            // marker.
            return localConstructor
                .newInstance(
                    code,
                    created,
                    forCalculator,
                    id,
                    maxAmount,
                    minAmount,
                    monthlyAmount,
                    name,
                    note,
                    partnerCode,
                    rate,
                    term,
                    type,
                    updated,
                    broker,
                    isEnabled,
                    priority,
                    mask,
                    null,
                )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: LoanCalculator.Credit.Product?,
    ) {
        if (value == null) {
            // Only non-null values are accepted; wrap the adapter with nullSafe() to write a null
            // Product.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key in the same order as options. If the writer drops null values, reading
        // the output back still gives null for those fields, because an absent key leaves null or
        // the null default.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("created")
        stringAdapter.toJson(writer, value.created)
        writer.name("for_calculator")
        booleanAdapter.toJson(writer, value.forCalculator)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("max_amount")
        integerAdapter.toJson(writer, value.maxAmount)
        writer.name("min_amount")
        integerAdapter.toJson(writer, value.minAmount)
        writer.name("monthly_amount")
        integerAdapter.toJson(writer, value.monthlyAmount)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("note")
        stringAdapter.toJson(writer, value.note)
        writer.name("partner_code")
        stringAdapter.toJson(writer, value.partnerCode)
        writer.name("rate")
        doubleAdapter.toJson(writer, value.rate)
        writer.name("term")
        integerAdapter.toJson(writer, value.term)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("updated")
        stringAdapter.toJson(writer, value.updated)
        writer.name("broker")
        booleanAdapter.toJson(writer, value.broker)
        writer.name("is_enabled")
        booleanAdapter.toJson(writer, value.isEnabled)
        writer.name("priority")
        intAdapter.toJson(writer, value.priority)
        writer.endObject()
    }

    /**
     * Capacity 51 is 21 for "GeneratedJsonAdapter(", 29 for "LoanCalculator.Credit.Product" and 1
     * for ")".
     */
    override fun toString(): String =
        StringBuilder(51).run {
            append("GeneratedJsonAdapter(").append("LoanCalculator.Credit.Product").append(')')
            toString()
        }
}
