/*
 * Converts OrderStatusResponse to and from a JSON object with comment and status keys. The comment
 * goes through a String adapter, and status goes through whatever adapter Moshi resolves for
 * ApplicationStatus. fromJson gathers both values in locals and ignores other keys, and toJson
 * writes them back in the same order.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class OrderStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrderStatusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment", "status")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "comment")

    /**
     * The status adapter is looked up once, at construction, so if Moshi cannot supply one for
     * ApplicationStatus, creating this adapter fails.
     */
    private val statusAdapter: JsonAdapter<ApplicationStatus?> =
            moshi.adapter<ApplicationStatus?>(ApplicationStatus::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): OrderStatusResponse {
        var comment: String? = null
        var status: ApplicationStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> comment = stringAdapter.fromJson(reader)
                // statusAdapter, not this code, decides how a status value is matched and what
                // happens to an unrecognised one.
                1 -> status = statusAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderStatusResponse(
                comment = comment,
                status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderStatusResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("comment")
        stringAdapter.toJson(writer, value.comment)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * Capacity 41 is 21 for the prefix, 19 for "OrderStatusResponse" and 1 for ")".
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("OrderStatusResponse").append(')')
        }
}
