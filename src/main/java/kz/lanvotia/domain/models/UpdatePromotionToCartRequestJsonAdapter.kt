/*
 * Converts UpdatePromotionToCartRequest to and from JSON. It requires "id" and "rules" to be
 * present and non-null, while the two reference product keys may be missing or null. Each element
 * of the "rules" array is handled by the adapter Moshi returns for
 * UpdatePromotionToCartRequest.Rule.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpdatePromotionToCartRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatePromotionToCartRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "reference_product_id",
        "reference_product_sku", "rules")

    /**
     * This is the same String lookup as nullableStringAdapter; the non-null guarantee comes from
     * the elvis checks in fromJson, not from the adapter itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "productId")

    private val rulesAdapter: JsonAdapter<List<UpdatePromotionToCartRequest.Rule>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, UpdatePromotionToCartRequest.Rule::class.java), emptySet(), "rules")

    override fun fromJson(reader: JsonReader): UpdatePromotionToCartRequest {
        var id: String? = null
        var productId: String? = null
        var productSku: String? = null
        var rules: List<UpdatePromotionToCartRequest.Rule>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for "id" throws at once, with a JsonDataException from
                // Util.unexpectedNull that names the property and the reader path; a missing key
                // is caught later, after the object ends.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> productId = nullableStringAdapter.fromJson(reader)
                2 -> productSku = nullableStringAdapter.fromJson(reader)
                3 -> rules = rulesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rules", "rules", reader)
            }
        }
        reader.endObject()
        // A missing "id" or "rules" throws through Util.missingProperty, so an object such as
        // {"id": "x"} fails even though every key it contains was valid.
        return UpdatePromotionToCartRequest(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            productId = productId,
            productSku = productSku,
            rules = rules ?: throw Util.missingProperty("rules", "rules", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdatePromotionToCartRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("reference_product_id")
        nullableStringAdapter.toJson(writer, value.productId)
        writer.name("reference_product_sku")
        nullableStringAdapter.toJson(writer, value.productSku)
        writer.name("rules")
        rulesAdapter.toJson(writer, value.rules)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 50 is 21 + 28 + 1 characters.
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("UpdatePromotionToCartRequest")
                .append(')')
        }
    }
}
