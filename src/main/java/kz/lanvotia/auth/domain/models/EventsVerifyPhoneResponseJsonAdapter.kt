/*
 * Converts EventsVerifyPhoneResponse to and from a JSON object with one numeric penalty field.
 * Other keys are ignored, and the conversion fails when penalty is null or missing.
 */
package kz.lanvotia.auth.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class EventsVerifyPhoneResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventsVerifyPhoneResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("penalty")

    /**
     * Requests the primitive long adapter, which matches the non-null Long property.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "penalty")

    override fun fromJson(reader: JsonReader): EventsVerifyPhoneResponse {
        var penalty: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A duplicate penalty key overwrites the earlier value; for example,
                // {"penalty":5,"penalty":7} yields 7.
                0 -> penalty = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "penalty", "penalty", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with penalty still null and throws
        // missingProperty.
        return EventsVerifyPhoneResponse(
            penalty = penalty ?: throw Util.missingProperty("penalty", "penalty", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EventsVerifyPhoneResponse?) {
        // Null values are rejected before anything is written; a caller that needs to write null
        // must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("penalty")
        longAdapter.toJson(writer, value.penalty)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EventsVerifyPhoneResponse)"
}
