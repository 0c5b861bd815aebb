/*
 * Converts a Promotion to and from a JSON object with eight snake_case keys. Every property is
 * optional, so each read clears its own mask bit, from bit 0 for added_at up to bit 7 for rule_id.
 * When all eight are present, the primary constructor runs. Otherwise a default-arguments
 * constructor, found by reflection and cached in constructorRef, receives the mask so absent
 * properties take Promotion's defaults. One string adapter serves all six string properties, and
 * toJson writes every key in a fixed order.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PromotionJsonAdapter(moshi: Moshi) : JsonAdapter<Promotion>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "added_at", "chosen_products", "id", "promo_id", "quantity",
        "reference_product_id", "reference_product_sku", "rule_id"
    )

    /**
     * Shared by addedAt, id, promoId, referenceProductId, referenceProductSku and ruleId. Nulls
     * from it are stored without checks.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "addedAt")

    private val chosenProductsAdapter: JsonAdapter<List<ChosenProduct>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ChosenProduct::class.java),
            emptySet(),
            "chosenProducts"
        )

    /**
     * Uses the boxed Integer type so that a JSON null can be held in quantity, which a primitive
     * int could not hold.
     */
    private val quantityAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    @Volatile
    private var constructorRef: Constructor<Promotion>? = null

    override fun fromJson(reader: JsonReader): Promotion {
        reader.beginObject()
        // A cleared bit marks a property read from JSON instead of left to its default
        var mask = -1
        var addedAt: String? = null
        var chosenProducts: List<ChosenProduct>? = null
        var id: String? = null
        var promoId: String? = null
        var quantity: Int? = null
        var referenceProductId: String? = null
        var referenceProductSku: String? = null
        var ruleId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { addedAt = stringAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { chosenProducts = chosenProductsAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { id = stringAdapter.fromJson(reader); mask = mask and 4.inv() }
                3 -> { promoId = stringAdapter.fromJson(reader); mask = mask and 8.inv() }
                4 -> { quantity = quantityAdapter.fromJson(reader); mask = mask and 16.inv() }
                5 -> { referenceProductId = stringAdapter.fromJson(reader); mask = mask and 32.inv() }
                6 -> { referenceProductSku = stringAdapter.fromJson(reader); mask = mask and 64.inv() }
                7 -> { ruleId = stringAdapter.fromJson(reader); mask = mask and 128.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -1 and not 255 is -256, reached only when all eight keys were read. For example, JSON
        // with just "id" and "quantity" leaves the mask at -1 and not 4 and not 16 = -21. The
        // default-arguments path then runs, and the other six properties fall back to their
        // defaults.
        if (mask == -256) {
            return Promotion(addedAt, chosenProducts, id, promoId, quantity, referenceProductId, referenceProductSku, ruleId)
        }

        // Some defaults are needed, so go through the synthetic default-arguments constructor
        val localConstructor = constructorRef ?: run {
            // The fifth parameter is the boxed Integer, matching quantity's Int? type, while the
            // mask slot is a primitive int. A mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val ctor = Promotion::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
            ctor
        }
        // Argument order mirrors the lookup above, ending with the mask and a null marker.
        return localConstructor.newInstance(
            addedAt, chosenProducts, id, promoId, quantity,
            referenceProductId, referenceProductSku, ruleId, mask, null as Any?
        )
    }

    override fun toJson(writer: JsonWriter, value: Promotion?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("added_at"); stringAdapter.toJson(writer, value.addedAt)
        writer.name("chosen_products"); chosenProductsAdapter.toJson(writer, value.chosenProducts)
        writer.name("id"); stringAdapter.toJson(writer, value.id)
        writer.name("promo_id"); stringAdapter.toJson(writer, value.promoId)
        writer.name("quantity"); quantityAdapter.toJson(writer, value.quantity)
        writer.name("reference_product_id"); stringAdapter.toJson(writer, value.referenceProductId)
        writer.name("reference_product_sku"); stringAdapter.toJson(writer, value.referenceProductSku)
        writer.name("rule_id"); stringAdapter.toJson(writer, value.ruleId)
        writer.endObject()
    }

    /**
     * 31 = 21 + 9 + 1, the exact length of "GeneratedJsonAdapter(Promotion)".
     */
    override fun toString(): String =
        buildString(31) { append("GeneratedJsonAdapter(").append("Promotion").append(')') }
}
