/*
 * Converts BaseResponse to and from JSON as an object with no fields. fromJson reads one object,
 * skips every member and returns a new, empty BaseResponse. toJson writes {} for any non-null
 * value.
 */
package kz.lanvotia.mobile.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BaseResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseResponse>() {
    /**
     * The name list is empty, so selectName returns -1 for every key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): BaseResponse {
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BaseResponse()
    }

    override fun toJson(writer: JsonWriter, value: BaseResponse?) {
        if (value == null) {
            // A null value must be handled by wrapping the adapter with nullSafe(), which writes
            // JSON null itself.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BaseResponse")
        append(')')
    }
}
