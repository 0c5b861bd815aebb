/*
 * Reads and writes Payload as a JSON object keyed promocode, specification, type and end_date. The
 * two plain strings share one adapter. specification and end_date go to the adapters Moshi
 * resolves for Specification and Date, so their JSON format is decided there. fromJson fills
 * locals that default to null and skips any key not in options together with its value. It builds
 * Payload only after endObject. toJson refuses a null Payload and writes all four keys in the same
 * order.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class PayloadJsonAdapter(moshi: Moshi) : JsonAdapter<Payload>() {

    private val options: Options = Options.of("promocode", "specification", "type", "end_date")

    /**
     * Shared by promocode and type, so both keys are read and written the same way.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "promocode")
    private val specificationAdapter = moshi.adapter<Specification?>(Specification::class.java, emptySet(), "specification")
    /**
     * Moshi has no adapter of its own for java.util.Date, so the Moshi given here needs one
     * registered, or constructing this adapter fails.
     */
    private val dateAdapter = moshi.adapter<Date?>(Date::class.java, emptySet(), "endDate")

    override fun fromJson(reader: JsonReader): Payload {
        reader.beginObject()

        var promocode: String? = null
        var specification: Specification? = null
        var type: String? = null
        var endDate: Date? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> promocode = stringAdapter.fromJson(reader)
                1 -> specification = specificationAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
                3 -> endDate = dateAdapter.fromJson(reader)
                -1 -> {
                    // Both calls are needed: skipName drops the unknown key and skipValue drops
                    // its whole value, even a nested object or array, so the loop resumes at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Payload(
            promocode = promocode,
            specification = specification,
            type = type,
            endDate = endDate
        )
    }

    override fun toJson(writer: JsonWriter, value: Payload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("promocode")
        stringAdapter.toJson(writer, value.promocode)
        writer.name("specification")
        specificationAdapter.toJson(writer, value.specification)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("end_date")
        dateAdapter.toJson(writer, value.endDate)
        writer.endObject()
    }

    /**
     * 29 = 21 prefix characters + 7 for Payload + 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Payload").append(')')
    }
}
