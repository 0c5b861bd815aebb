/*
 * Reads and writes GetInventoryResponse, whose single inventory key is mandatory. fromJson throws
 * when the key is present with a null value, and throws again after the object ends if the key
 * never appeared. Any other key is skipped. The List<Inventory> adapter comes from Moshi once and
 * is reused.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class GetInventoryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetInventoryResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("inventory")

    private val inventoryAdapter: JsonAdapter<List<Inventory>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Inventory::class.java),
            emptySet(), "inventory")

    override fun fromJson(reader: JsonReader): GetInventoryResponse {
        reader.beginObject()
        var inventory: List<Inventory>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key is present as null, unexpectedNull reports the property and the
                // reader's JSON path, so the error points at the offending spot.
                0 -> inventory = inventoryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("inventory", "inventory", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetInventoryResponse(
            inventory = inventory ?: throw Util.missingProperty("inventory", "inventory", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GetInventoryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("inventory")
        inventoryAdapter.toJson(writer, value.inventory)
        writer.endObject()
    }

    /**
     * 42 = 21 + 20 for "GetInventoryResponse" + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("GetInventoryResponse")
        append(')')
    }
}
