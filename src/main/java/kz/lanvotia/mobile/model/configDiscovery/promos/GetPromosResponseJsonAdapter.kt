/*
 * Reads and writes GetPromosResponse as a JSON object with a single promotions key. The list is
 * delegated to the adapter that Moshi resolves for a List of Promotion.
 */
package kz.lanvotia.mobile.model.configDiscovery.promos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class GetPromosResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GetPromosResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("promotions")

    private val promotionsAdapter: JsonAdapter<List<Promotion>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Promotion::class.java), emptySet(), "promotions")

    /**
     * No parameter has a default, so no mask or reflective constructor is needed. An object
     * without a promotions key, or with a null one, yields null promotions.
     */
    override fun fromJson(reader: JsonReader): GetPromosResponse {
        var promotions: List<Promotion>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated promotions key replaces the earlier list.
                0 -> promotions = promotionsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return GetPromosResponse(
                promotions = promotions
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetPromosResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promotions")
        promotionsAdapter.toJson(writer, value_.promotions)
        writer.endObject()
    }

    /**
     * The capacity 39 equals the length of the appended text.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(GetPromosResponse)") }
}
