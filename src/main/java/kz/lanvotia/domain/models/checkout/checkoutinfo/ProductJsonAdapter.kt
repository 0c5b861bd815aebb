/*
 * Reads and writes Product as a flat JSON object of seven string keys and one integer key,
 * quantity. fromJson starts every property at null, fills those whose keys appear and skips
 * unknown keys. It then calls the Product constructor directly, so a missing key and an explicit
 * JSON null both end as null. toJson always emits all eight keys in a fixed order.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Product>() {
    /**
     * This order fixes the indices used in fromJson: index 2 is quantity, the only field read with
     * integerAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("added_at",
        "id",
        "quantity",
        "reference_product_id",
        "reference_product_sku",
        "sku",
        "type",
        "uri")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "addedAt")

    /**
     * The boxed Int type lets a JSON null become a null quantity instead of failing on a
     * primitive.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "quantity")

    @Suppress("UNCHECKED_CAST", "UNUSED_EXPRESSION")
    override fun fromJson(reader: JsonReader): Product {
        var addedAt: String? = null
        var id: String? = null
        var quantity: Int? = null
        var referenceProductId: String? = null
        var referenceProductSku: String? = null
        var sku: String? = null
        var type: String? = null
        var uri: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A key repeated in the input overwrites the earlier value, so the last occurrence
                // wins.
                0 -> addedAt = this.stringAdapter.fromJson(reader)
                1 -> id = this.stringAdapter.fromJson(reader)
                2 -> quantity = this.integerAdapter.fromJson(reader)
                3 -> referenceProductId = this.stringAdapter.fromJson(reader)
                4 -> referenceProductSku = this.stringAdapter.fromJson(reader)
                5 -> sku = this.stringAdapter.fromJson(reader)
                6 -> type = this.stringAdapter.fromJson(reader)
                7 -> uri = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed, name and value both, because selectName leaves a
                    // non-matching name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Product(
            addedAt = addedAt,
            id = id,
            quantity = quantity,
            referenceProductId = referenceProductId,
            referenceProductSku = referenceProductSku,
            sku = sku,
            type = type,
            uri = uri
        )
    }

    override fun toJson(writer: JsonWriter, value: Product?) {
        // Only non-null values are accepted; callers that may pass null need the nullSafe wrapper
        // named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("added_at")
        this.stringAdapter.toJson(writer, value.addedAt)
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("quantity")
        this.integerAdapter.toJson(writer, value.quantity)
        writer.name("reference_product_id")
        this.stringAdapter.toJson(writer, value.referenceProductId)
        writer.name("reference_product_sku")
        this.stringAdapter.toJson(writer, value.referenceProductSku)
        writer.name("sku")
        this.stringAdapter.toJson(writer, value.sku)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("uri")
        this.stringAdapter.toJson(writer, value.uri)
        writer.endObject()
    }

    override fun toString(): String {
        // 29 is the exact length of GeneratedJsonAdapter(Product).
        return buildString(29) {
            append("GeneratedJsonAdapter(")
            append("Product")
            append(')')
        }
    }
}
