/*
 * Converts a ChosenPromotion to and from a JSON object with the keys "id" and "rules". fromJson
 * reads the object's entries, matches each key against options, and records in a bit mask whether
 * "rules" appeared. If it did, the primary constructor is called directly. Otherwise a
 * default-arguments constructor, found by reflection and cached in constructorRef, receives the
 * mask so the class supplies its own default. toJson writes both keys in a fixed order.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductWithRelatedEntities_ChosenPromotionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductWithRelatedEntities.ChosenPromotion>() {

    /**
     * selectName returns the index in this list: 0 for "id", 1 for "rules", and -1 for any other
     * key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "rules")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val rulesAdapter: JsonAdapter<List<ProductWithRelatedEntities.Rule>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProductWithRelatedEntities.Rule::class.java
            ),
            emptySet(),
            "rules"
        )

    @Volatile
    private var constructorRef: Constructor<ProductWithRelatedEntities.ChosenPromotion>? = null

    override fun fromJson(reader: JsonReader): ProductWithRelatedEntities.ChosenPromotion {
        reader.beginObject()
        var id: String? = null
        var rules: List<ProductWithRelatedEntities.Rule>? = null
        // A cleared bit marks a property read from JSON instead of left to its default
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> {
                    rules = rulesAdapter.fromJson(reader)
                    // Clears bit 1: -1 (all ones) and not 2 gives -3, which is the value tested
                    // after the loop.
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -3 means "rules" was present, so no default is needed and reflection is skipped.
        if (mask == -3) {
            return ProductWithRelatedEntities.ChosenPromotion(id, rules)
        }

        // Some defaults are needed, so go through the synthetic default-arguments constructor
        val localConstructor = constructorRef ?: run {
            val ctor = ProductWithRelatedEntities.ChosenPromotion::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
            ctor
        }
        // The trailing null fills the marker parameter, which only distinguishes this
        // constructor's signature.
        return localConstructor.newInstance(
            id,
            rules,
            mask,
            null as Any?
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductWithRelatedEntities.ChosenPromotion?) {
        // A null value is rejected here; callers must wrap the adapter with nullSafe() to write
        // null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("rules")
        rulesAdapter.toJson(writer, value.rules)
        writer.endObject()
    }

    /**
     * Capacity 64 is the exact length of
     * "GeneratedJsonAdapter(ProductWithRelatedEntities.ChosenPromotion)": 21 + 42 + 1 characters.
     */
    override fun toString(): String =
        buildString(64) {
            append("GeneratedJsonAdapter(").append("ProductWithRelatedEntities.ChosenPromotion").append(')')
        }
}
