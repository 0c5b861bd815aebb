/*
 * Converts a Promotion to and from a JSON object with 26 snake_case keys, using Moshi's streaming
 * JsonReader and JsonWriter. Child adapters for strings, booleans, ints, string lists, Result and
 * ChosenProduct lists are fetched from Moshi once, in the constructor, and shared by every call.
 * fromJson reads keys in any order into local variables and clears one bit of an int mask for each
 * key it sees. If all 26 keys were present it calls Promotion's constructor directly; otherwise it
 * reflectively calls the Kotlin defaults constructor with that mask, so absent properties take
 * their declared defaults. toJson writes all 26 keys in one fixed order.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kz.lanvotia.domain.models.products.Result
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only to look up the child adapters; none of them is looked up again
 * while reading or writing.
 */
class PromotionJsonAdapter(moshi: Moshi) : JsonAdapter<Promotion>() {
    /**
     * selectName returns a key's position in this list, and both the when branches and the mask
     * bits in fromJson follow these positions: index n clears bit n, so "is_esd_kit" at index 25
     * clears bit 25. Reordering, inserting or removing a name here without also updating the
     * branches and mask constants would store values in the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("added_at", "begin_date", "choice_type",
        "end_date", "id", "id1c", "is_default", "is_required", "labels", "main_entity_type", "promo_entity_type",
        "multiplicity", "promo_id", "quantity", "reference_product_id", "reference_product_sku", "result",
        "rule1c_id", "rule1c_type", "rule_id", "rule_name", "title", "type", "chosen_products", "is_available",
        "is_esd_kit")

    /**
     * One adapter serves all 17 string properties, and a JSON null comes back as Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "addedAt")

    /**
     * The boxed java.lang.Boolean type is requested so that a JSON null yields null instead of
     * failing; the five boolean properties share this adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isDefault")

    /**
     * Types.newParameterizedType builds the List<String> type, so Moshi returns an adapter that
     * reads a JSON array element by element.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "labels")

    /**
     * The boxed Integer is requested for the same null handling; a number that is not an exact
     * int, such as 1.5, makes the reader throw rather than truncate.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "quantity")

    private val nullableResultAdapter: JsonAdapter<Result?> = moshi.adapter(Result::class.java, emptySet(),
        "result")

    private val nullableListOfChosenProductAdapter: JsonAdapter<List<ChosenProduct>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChosenProduct::class.java), emptySet(),
        "chosenProducts")

    @Volatile
    private var constructorRef: Constructor<Promotion>? = null

    /**
     * Consumes exactly one JSON object, so the reader must be positioned at its opening brace; any
     * other token makes beginObject throw.
     */
    override fun fromJson(reader: JsonReader): Promotion {
        var addedAt: String? = null
        var beginDate: String? = null
        var choiceType: String? = null
        var endDate: String? = null
        var id: String? = null
        var id1c: String? = null
        var isDefault: Boolean? = null
        var isRequired: Boolean? = null
        var labels: List<String>? = null
        var mainEntityType: String? = null
        var promoEntityType: String? = null
        var multiplicity: Boolean? = null
        var promoId: String? = null
        var quantity: Int? = null
        var referenceProductId: String? = null
        var referenceProductSku: String? = null
        var result: Result? = null
        var rule1cId: String? = null
        var rule1cType: String? = null
        var ruleId: String? = null
        var ruleName: String? = null
        var title: String? = null
        var type: String? = null
        var chosenProducts: List<ChosenProduct>? = null
        var isAvailable: Boolean? = null
        var isEsdKit: Boolean? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Any name not in options gives -1; skipValue then discards the whole value, nested
            // arrays and objects included, so unknown keys never fail the read.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a JSON null still clears its bit, so null is passed to
                    // the constructor instead of the property's default; only an absent key leads
                    // to the default.
                    addedAt = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffe is ~(1 shl 0), and each branch below uses ~(1 shl n) for its
                    // index n. If a key appears twice, the later value replaces the earlier one,
                    // and clearing the bit again changes nothing.
                    mask = mask and (0xfffffffe).toInt()
                }
                1 -> {
                    beginDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffd).toInt()
                }
                2 -> {
                    choiceType = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffb).toInt()
                }
                3 -> {
                    endDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffff7).toInt()
                }
                4 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xffffffef).toInt()
                }
                5 -> {
                    id1c = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xffffffdf).toInt()
                }
                6 -> {
                    isDefault = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (0xffffffbf).toInt()
                }
                7 -> {
                    isRequired = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (0xffffff7f).toInt()
                }
                8 -> {
                    labels = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffeff).toInt()
                }
                9 -> {
                    mainEntityType = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffdff).toInt()
                }
                10 -> {
                    promoEntityType = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffbff).toInt()
                }
                11 -> {
                    multiplicity = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (0xfffff7ff).toInt()
                }
                12 -> {
                    promoId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xffffefff).toInt()
                }
                13 -> {
                    quantity = nullableIntAdapter.fromJson(reader)
                    mask = mask and (0xffffdfff).toInt()
                }
                14 -> {
                    referenceProductId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xffffbfff).toInt()
                }
                15 -> {
                    referenceProductSku = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xffff7fff).toInt()
                }
                16 -> {
                    result = nullableResultAdapter.fromJson(reader)
                    mask = mask and (0xfffeffff).toInt()
                }
                17 -> {
                    rule1cId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffdffff).toInt()
                }
                18 -> {
                    rule1cType = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffbffff).toInt()
                }
                19 -> {
                    ruleId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfff7ffff).toInt()
                }
                20 -> {
                    ruleName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xffefffff).toInt()
                }
                21 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xffdfffff).toInt()
                }
                22 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xffbfffff).toInt()
                }
                23 -> {
                    chosenProducts = nullableListOfChosenProductAdapter.fromJson(reader)
                    mask = mask and (0xff7fffff).toInt()
                }
                24 -> {
                    isAvailable = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (0xfeffffff).toInt()
                }
                25 -> {
                    isEsdKit = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (0xfdffffff).toInt()
                }
            }
        }
        // Consumes the closing brace, which leaves the reader just after this object for a caller
        // reading a surrounding array or object.
        reader.endObject()
        // 0xfc000000 is -1 with its low 26 bits cleared, which means every key was seen. For
        // example, an object with only "id" (index 4) and "title" (index 21) leaves mask at
        // 0xffdfffef; that differs, so the reflective branch runs and the other 24 parameters get
        // their defaults.
        return if (mask == (0xfc000000).toInt()) {
            Promotion(
                addedAt = addedAt,
                beginDate = beginDate,
                choiceType = choiceType,
                endDate = endDate,
                id = id,
                id1c = id1c,
                isDefault = isDefault,
                isRequired = isRequired,
                labels = labels,
                mainEntityType = mainEntityType,
                promoEntityType = promoEntityType,
                multiplicity = multiplicity,
                promoId = promoId,
                quantity = quantity,
                referenceProductId = referenceProductId,
                referenceProductSku = referenceProductSku,
                result = result,
                rule1cId = rule1cId,
                rule1cType = rule1cType,
                ruleId = ruleId,
                ruleName = ruleName,
                title = title,
                type = type,
                chosenProducts = chosenProducts,
                isAvailable = isAvailable,
                isEsdKit = isEsdKit
            )
        } else {
            // The parameter types must match Promotion's 26 properties in declaration order,
            // followed by the int mask and DefaultConstructorMarker. List::class.java is used for
            // both list parameters because generic arguments are erased, and any mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Promotion> =
                this.constructorRef ?: Promotion::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    List::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                    String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                    Result::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, List::class.java, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Arguments follow the same order as the looked-up parameter types. mask tells the
            // constructor which parameters to replace with their defaults, and the trailing null
            // fills the marker slot; an exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException.
            localConstructor.newInstance(
                addedAt,
                beginDate,
                choiceType,
                endDate,
                id,
                id1c,
                isDefault,
                isRequired,
                labels,
                mainEntityType,
                promoEntityType,
                multiplicity,
                promoId,
                quantity,
                referenceProductId,
                referenceProductSku,
                result,
                rule1cId,
                rule1cType,
                ruleId,
                ruleName,
                title,
                type,
                chosenProducts,
                isAvailable,
                isEsdKit,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Promotion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, every key even when its value is null.
        // Whether a null-valued key reaches the output depends on the writer's serializeNulls
        // setting, because Moshi's JsonWriter drops a pending name whose value is null unless that
        // setting is on.
        writer.name("added_at")
        nullableStringAdapter.toJson(writer, value.addedAt)
        writer.name("begin_date")
        nullableStringAdapter.toJson(writer, value.beginDate)
        writer.name("choice_type")
        nullableStringAdapter.toJson(writer, value.choiceType)
        writer.name("end_date")
        nullableStringAdapter.toJson(writer, value.endDate)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("id1c")
        nullableStringAdapter.toJson(writer, value.id1c)
        writer.name("is_default")
        nullableBooleanAdapter.toJson(writer, value.isDefault)
        writer.name("is_required")
        nullableBooleanAdapter.toJson(writer, value.isRequired)
        writer.name("labels")
        nullableListOfStringAdapter.toJson(writer, value.labels)
        writer.name("main_entity_type")
        nullableStringAdapter.toJson(writer, value.mainEntityType)
        writer.name("promo_entity_type")
        nullableStringAdapter.toJson(writer, value.promoEntityType)
        writer.name("multiplicity")
        nullableBooleanAdapter.toJson(writer, value.multiplicity)
        writer.name("promo_id")
        nullableStringAdapter.toJson(writer, value.promoId)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value.quantity)
        writer.name("reference_product_id")
        nullableStringAdapter.toJson(writer, value.referenceProductId)
        writer.name("reference_product_sku")
        nullableStringAdapter.toJson(writer, value.referenceProductSku)
        writer.name("result")
        nullableResultAdapter.toJson(writer, value.result)
        writer.name("rule1c_id")
        nullableStringAdapter.toJson(writer, value.rule1cId)
        writer.name("rule1c_type")
        nullableStringAdapter.toJson(writer, value.rule1cType)
        writer.name("rule_id")
        nullableStringAdapter.toJson(writer, value.ruleId)
        writer.name("rule_name")
        nullableStringAdapter.toJson(writer, value.ruleName)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("chosen_products")
        nullableListOfChosenProductAdapter.toJson(writer, value.chosenProducts)
        writer.name("is_available")
        nullableBooleanAdapter.toJson(writer, value.isAvailable)
        writer.name("is_esd_kit")
        nullableBooleanAdapter.toJson(writer, value.isEsdKit)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 31 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 9 for "Promotion" and 1 for the closing parenthesis.
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("Promotion").append(')')
        }
    }
}
