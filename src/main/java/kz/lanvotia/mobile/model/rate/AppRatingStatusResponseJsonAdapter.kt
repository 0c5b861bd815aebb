/*
 * Maps the can_leave_rating key to and from AppRatingStatusResponse; every other key is skipped
 * when reading, and nothing else is written.
 */
package kz.lanvotia.mobile.model.rate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class AppRatingStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppRatingStatusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("can_leave_rating")

    /**
     * The boxed Boolean type lets the adapter hand back null for a JSON null, which matches the
     * nullable property.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "canLeaveRating"
    )

    override fun fromJson(reader: JsonReader): AppRatingStatusResponse {
        var canLeaveRating: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key and an explicit null both leave canLeaveRating null, so callers
                // have to treat null as distinct from false.
                0 -> canLeaveRating = booleanAdapter.fromJson(reader)
                -1 -> {
                    // skipName is needed because selectName leaves an unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppRatingStatusResponse(
            canLeaveRating = canLeaveRating
        )
    }

    override fun toJson(writer: JsonWriter, value: AppRatingStatusResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("can_leave_rating")
        booleanAdapter.toJson(writer, value.canLeaveRating)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(AppRatingStatusResponse)")
    }
}
