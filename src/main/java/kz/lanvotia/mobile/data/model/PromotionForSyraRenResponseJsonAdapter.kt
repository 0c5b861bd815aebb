/*
 * Converts PromotionForSyraRenResponse to and from a JSON object with Moshi. fromJson matches each
 * key against options and reads its value with one of three field adapters taken from the Moshi
 * instance at construction. For each defaulted property it sees, it clears one bit in mask. The
 * final mask chooses between the plain constructor and the Kotlin defaults constructor, which is
 * looked up once by reflection and kept in constructorRef. toJson writes all fifteen keys back in
 * the options order.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * Reads and writes PromotionForSyraRenResponse by hand. The keys in options, the when branches,
 * the mask bits and the constructor arguments must all keep the same order.
 */
class PromotionForSyraRenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromotionForSyraRenResponse>() {
    /**
     * selectName returns a key's position in this list, so inserting or reordering a key shifts
     * every when branch and mask bit that follows it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("choice_type",
        "end_date", "id", "id_1c", "is_required", "main_entity_type", "multiplicity", "result",
        "rule_1c_id", "rule_1c_type", "rule_id", "rule_name", "start_date",
        "title", "type")

    /**
     * One adapter serves every String property; the last argument only names the property in
     * Moshi's lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "choiceType")

    /**
     * Looked up for boxed java.lang.Boolean so its value type matches the nullable isRequired and
     * multiplicity parameters.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isRequired")

    private val resultAdapter: JsonAdapter<ResultForSyraRenResponse?> =
        moshi.adapter(ResultForSyraRenResponse::class.java, emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<PromotionForSyraRenResponse>? = null

    /**
     * Yields GeneratedJsonAdapter(PromotionForSyraRenResponse), which is 49 characters and fits
     * the initial capacity of 50.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PromotionForSyraRenResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PromotionForSyraRenResponse {
        var choiceType: String? = null
        var endDate: String? = null
        var id: String? = null
        var id1C: String? = null
        var isRequired: Boolean? = null
        var mainEntityType: String? = null
        var multiplicity: Boolean? = null
        var result: ResultForSyraRenResponse? = null
        var rule1cId: String? = null
        var rule1cType: String? = null
        var ruleId: String? = null
        var ruleName: String? = null
        var startDate: String? = null
        var title: String? = null
        var type: String? = null

        // All 32 bits start set, and reading a defaulted property clears the bit at its options
        // index, so a bit still set means "use the default". A key given as JSON null still clears
        // its bit, so that property gets null rather than its default, and a repeated key
        // overwrites the earlier value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its whole
                    // value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    choiceType = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    endDate = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    id1C = stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    // isRequired has no default, so its bit 0x10 is never cleared and stays set in
                    // the expected mask below; the same holds for multiplicity and bit 0x40.
                    isRequired = booleanAdapter.fromJson(reader)
                }
                5 -> {
                    mainEntityType = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    multiplicity = booleanAdapter.fromJson(reader)
                }
                7 -> {
                    result = resultAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    rule1cId = stringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    rule1cType = stringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    ruleId = stringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    ruleName = stringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    startDate = stringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFF8050 is -1 with the thirteen defaulted bits (0x7FAF) cleared, leaving only 0x10
        // and 0x40, so the direct constructor runs only when every defaulted key appeared. If only
        // title is missing, the mask is 0xFFFFA050 and the reflective path gives title its
        // default. If only is_required and multiplicity are missing, the mask still matches and
        // both pass as null.
        return if (mask == 0xFFFF8050.toInt()) {
            PromotionForSyraRenResponse(
                choiceType,
                endDate,
                id,
                id1C,
                isRequired,
                mainEntityType,
                multiplicity,
                result,
                rule1cId,
                rule1cType,
                ruleId,
                ruleName,
                startDate,
                title,
                type
            )
        } else {
            // Kotlin's defaults constructor takes every parameter in declared order, then an int
            // whose set bits mark the parameters to replace with their defaults, then a
            // DefaultConstructorMarker, passed here as null.
            @Suppress("UNCHECKED_CAST")
            (constructorRef ?: PromotionForSyraRenResponse::class.java.getDeclaredConstructor(
                String::class.java, /* choiceType */
                String::class.java, /* endDate */
                String::class.java, /* id */
                String::class.java, /* id1C */
                Boolean::class.javaObjectType, /* isRequired */
                String::class.java, /* mainEntityType */
                Boolean::class.javaObjectType, /* multiplicity */
                ResultForSyraRenResponse::class.java, /* result */
                String::class.java, /* rule1cId */
                String::class.java, /* rule1cType */
                String::class.java, /* ruleId */
                String::class.java, /* ruleName */
                String::class.java, /* startDate */
                String::class.java, /* title */
                String::class.java, /* type */
                Int::class.javaPrimitiveType,
                /* mask */
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }).newInstance(
                choiceType,
                endDate,
                id,
                id1C,
                isRequired,
                mainEntityType,
                multiplicity,
                result,
                rule1cId,
                rule1cType,
                ruleId,
                ruleName,
                startDate,
                title,
                type,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PromotionForSyraRenResponse?) {
        // A null top-level value is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named whatever its value, in the same order as options, and each value goes
        // through the same adapter used for reading.
        writer.beginObject()
        writer.name("choice_type")
        stringAdapter.toJson(writer, value.choiceType)
        writer.name("end_date")
        stringAdapter.toJson(writer, value.endDate)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("id_1c")
        stringAdapter.toJson(writer, value.id1C)
        writer.name("is_required")
        booleanAdapter.toJson(writer, value.isRequired)
        writer.name("main_entity_type")
        stringAdapter.toJson(writer, value.mainEntityType)
        writer.name("multiplicity")
        booleanAdapter.toJson(writer, value.multiplicity)
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.name("rule_1c_id")
        stringAdapter.toJson(writer, value.rule1cId)
        writer.name("rule_1c_type")
        stringAdapter.toJson(writer, value.rule1cType)
        writer.name("rule_id")
        stringAdapter.toJson(writer, value.ruleId)
        writer.name("rule_name")
        stringAdapter.toJson(writer, value.ruleName)
        writer.name("start_date")
        stringAdapter.toJson(writer, value.startDate)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
