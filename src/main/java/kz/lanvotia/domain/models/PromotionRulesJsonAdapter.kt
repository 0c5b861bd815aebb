/*
 * Converts PromotionRules to and from JSON with the keys "rule_name" and "result", passing the
 * values to a String adapter and a Result adapter obtained from Moshi. Only ruleName has a
 * default, so the mask tracks a single bit. When "rule_name" is read, the primary constructor is
 * called; when it is absent, the cached defaults constructor is called so that ruleName falls back
 * to its default.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import kz.lanvotia.domain.models.products.Result
import com.squareup.moshi.internal.Util

class PromotionRulesJsonAdapter(moshi: Moshi) : JsonAdapter<PromotionRules>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rule_name", "result")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "ruleName")

    private val nullableResultAdapter: JsonAdapter<Result?> = moshi.adapter(Result::class.java, emptySet(),
        "result")

    @Volatile
    private var constructorRef: Constructor<PromotionRules>? = null

    override fun fromJson(reader: JsonReader): PromotionRules {
        var ruleName: String? = null
        var result: Result? = null
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ruleName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffe).toInt()
                }
                // result has no default, so its presence is not recorded in the mask; when
                // "result" is absent it simply stays null.
                1 -> result = nullableResultAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"result": {}} leaves mask at -1 rather than 0xfffffffe, so the defaults
        // constructor runs with bit 0 set and ruleName gets its default of null, while result is
        // passed exactly as it was read.
        return if (mask == (0xfffffffe).toInt()) {
            PromotionRules(
                ruleName = ruleName,
                result = result
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PromotionRules> =
                this.constructorRef ?: PromotionRules::class.java.getDeclaredConstructor(
                    String::class.java, Result::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
                ruleName,
                result,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PromotionRules?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rule_name")
        nullableStringAdapter.toJson(writer, value.ruleName)
        writer.name("result")
        nullableResultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 36 is 21 characters for the prefix, plus 14 for "PromotionRules", plus 1
        // for the closing parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("PromotionRules").append(')')
        }
    }
}
