/*
 * Reads and writes Promotion as a JSON object of nine keys: seven strings, the integer quantity,
 * and chosen_products, a list of ChosenProduct. fromJson starts every field at null, fills those
 * whose keys appear, skips unknown keys and builds Promotion directly, so an absent key and a null
 * key look the same afterwards. toJson always writes all nine keys in the order of options and
 * hands each ChosenProduct element to the adapter moshi holds for that type.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kz.lanvotia.domain.models.ChosenProduct

class PromotionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Promotion>() {
    /**
     * The position of each name is the index selectName returns, so inserting or reordering names
     * here requires renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "added_at",
        "chosen_products",
        "id",
        "promo_id",
        "quantity",
        "reference_product_id",
        "reference_product_sku",
        "rule_id",
        "type"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "addedAt"
    )
    /**
     * Types.newParameterizedType keeps ChosenProduct as the element type, so Moshi builds a list
     * adapter that reads each element with the ChosenProduct adapter.
     */
    private val nullableListOfChosenProductAdapter: JsonAdapter<List<ChosenProduct>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ChosenProduct::class.java
            ), emptySet(),
            "chosenProducts"
        )
    /**
     * Uses the boxed Int class so that a null quantity, in JSON or in a Promotion, passes through
     * as null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "quantity"
    )

    @Suppress("UNCHECKED_CAST", "UNUSED_EXPRESSION")
    override fun fromJson(reader: JsonReader): Promotion {
        var addedAt: String? = null
        var chosenProducts: List<ChosenProduct>? = null
        var id: String? = null
        var promoId: String? = null
        var quantity: Int? = null
        var referenceProductId: String? = null
        var referenceProductSku: String? = null
        var ruleId: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> addedAt = this.stringAdapter.fromJson(reader)
                // A JSON null here yields a null list while an empty array yields an empty list,
                // which keeps the two cases distinct.
                1 -> chosenProducts = this.nullableListOfChosenProductAdapter.fromJson(reader)
                2 -> id = this.stringAdapter.fromJson(reader)
                3 -> promoId = this.stringAdapter.fromJson(reader)
                4 -> quantity = this.intAdapter.fromJson(reader)
                5 -> referenceProductId = this.stringAdapter.fromJson(reader)
                6 -> referenceProductSku = this.stringAdapter.fromJson(reader)
                7 -> ruleId = this.stringAdapter.fromJson(reader)
                8 -> type = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched key, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Promotion(
            addedAt = addedAt,
            chosenProducts = chosenProducts,
            id = id,
            promoId = promoId,
            quantity = quantity,
            referenceProductId = referenceProductId,
            referenceProductSku = referenceProductSku,
            ruleId = ruleId,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value: Promotion?) {
        // Only non-null values are accepted here; a caller with a nullable value must use the
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("added_at")
        this.stringAdapter.toJson(writer, value.addedAt)
        writer.name("chosen_products")
        this.nullableListOfChosenProductAdapter.toJson(writer, value.chosenProducts)
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("promo_id")
        this.stringAdapter.toJson(writer, value.promoId)
        writer.name("quantity")
        this.intAdapter.toJson(writer, value.quantity)
        writer.name("reference_product_id")
        this.stringAdapter.toJson(writer, value.referenceProductId)
        writer.name("reference_product_sku")
        this.stringAdapter.toJson(writer, value.referenceProductSku)
        writer.name("rule_id")
        this.stringAdapter.toJson(writer, value.ruleId)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 equals the length of GeneratedJsonAdapter(Promotion).
        return buildString(31) {
            append("GeneratedJsonAdapter(")
            append("Promotion")
            append(')')
        }
    }
}
