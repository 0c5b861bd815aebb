/*
 * Converts an Integrations to and from a JSON object whose only recognised key is
 * "sync_with_promocodes", read and written through a nullable Boolean adapter. Any other key is
 * skipped, and a missing key gives a null flag.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class IntegrationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Integrations>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sync_with_promocodes")

    /**
     * javaObjectType asks for the boxed Boolean, which fits the nullable Boolean? field.
     */
    private val syncWithPromocodesAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "syncWithPromocodes")

    override fun fromJson(reader: JsonReader): Integrations {
        var syncWithPromocodes: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The single option has index 0; selectName returns -1 for any other name.
                0 -> syncWithPromocodes = syncWithPromocodesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }

        }

        reader.endObject()

        // If the key never appeared, the flag is null rather than false.
        return Integrations(syncWithPromocodes = syncWithPromocodes)
    }

    override fun toJson(writer: JsonWriter, value: Integrations?) {
        // Writing requires a non-null Integrations; its flag alone may be null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("sync_with_promocodes")

        syncWithPromocodesAdapter.toJson(writer, value.syncWithPromocodes)

        writer.endObject()
    }

    /**
     * Capacity 34 matches the label's length: 21 characters of prefix, 12 for "Integrations" and 1
     * for ")".
     */
    override fun toString() = buildString(34) {
        append("GeneratedJsonAdapter(Integrations)")
    }
}
