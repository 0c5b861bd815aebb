/*
 * Reads and writes ChosenPromotion as a JSON object with the keys "id" and "rules", using child
 * adapters taken from the Moshi instance at construction. fromJson walks the object once and
 * stores each known value. It also keeps a bitmask that records whether "rules" appeared. It then
 * builds the object either through the plain constructor or through Kotlin's default-argument
 * constructor, which is looked up once and cached. toJson writes both keys in a fixed order.
 */
package kz.lanvotia.domain.models.preorder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

/**
 * ChosenPromotionJsonAdapter
 *
 * Converts model
 *
 * @param moshi - [Moshi] object
 */
class ChosenPromotionJsonAdapter(moshi: Moshi) : JsonAdapter<ChosenPromotion>() {

    override fun fromJson(reader: JsonReader): ChosenPromotion {
        var _id: String? = null
        var _rules: List<kz.lanvotia.domain.models.preorder.Rule>? = null
        // Bit 1 cleared when "rules" is present; -3 means no defaults are needed
        var _mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { _id = stringAdapter.fromJson(reader) }
                // Clearing bit 1 turns -1 into -3. For example, {"id":"a","rules":[]} ends at -3,
                // while {"id":"a"} leaves the mask at -1.
                1 -> { _rules = rulesAdapter.fromJson(reader); _mask0 = _mask0 and 0xFFFFFFFD.toInt() }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // At -3 every argument was read, so the primary constructor runs. Otherwise bit 1 is still
        // set, and the default-argument constructor fills rules with its default, null.
        return if (_mask0 == -3) {
            kz.lanvotia.domain.models.preorder.ChosenPromotion(_id, _rules)
        } else {
            // The volatile cache lets later calls skip the reflective lookup; concurrent first
            // calls may each look it up and store the same constructor.
            val localConstructor: Constructor<kz.lanvotia.domain.models.preorder.ChosenPromotion> = this.constructorRef
                ?: kz.lanvotia.domain.models.preorder.ChosenPromotion::class.java.getDeclaredConstructor(java.lang.String::class.java, java.util.List::class.java, Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the shape of the looked-up constructor: both values, then the mask,
            // then null for the marker parameter.
            localConstructor.newInstance(_id, _rules, _mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: kz.lanvotia.domain.models.preorder.ChosenPromotion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("rules")
        rulesAdapter.toJson(writer, value.rules)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ChosenPromotion").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("id", "rules")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "id")
    private val rulesAdapter: JsonAdapter<List<kz.lanvotia.domain.models.preorder.Rule>?> = moshi.adapter(Types.newParameterizedType(List::class.java, kz.lanvotia.domain.models.preorder.Rule::class.java), kotlin.collections.emptySet(), "rules")
    @Volatile
    private var constructorRef: Constructor<kz.lanvotia.domain.models.preorder.ChosenPromotion>? = null
}
