/*
 * Converts GetIsUserLanvotiaEmployeeResponse to and from a JSON object with the single key iin,
 * handing the string value itself to the String adapter taken from the given Moshi. fromJson reads
 * the object once, keeps the last iin it sees and skips every other key, then fails if iin never
 * appeared.
 */
package kz.lanvotia.domain.models.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetIsUserLanvotiaEmployeeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetIsUserLanvotiaEmployeeResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("iin")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "iin")

    override fun fromJson(reader: JsonReader): GetIsUserLanvotiaEmployeeResponse {
        var iin: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for iin throws at once instead of being treated as absent.
                0 -> iin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iin", "iin", reader)
                -1 -> {
                    // Unknown keys are skipped with their values so the reader lands on the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached without an iin, as with {"x":1}, this raises a missing-property error.
        return GetIsUserLanvotiaEmployeeResponse(
            iin = iin ?: throw Util.missingProperty("iin", "iin", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetIsUserLanvotiaEmployeeResponse?) {
        // Null input is rejected here; a nullable value needs the nullSafe wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("iin")
        stringAdapter.toJson(writer, value_.iin)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetIsUserLanvotiaEmployeeResponse)"
}
