/*
 * Maps Lists to and from a JSON object whose one required key "service_points" holds an array. The
 * array is parsed element by element by a List<ServicePoints> adapter obtained from Moshi. Reading
 * fails on a null or missing array, and writing emits the list as stored.
 */
package kz.lanvotia.mobile.model.configDiscovery.configs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints.ServicePoints

class ListsJsonAdapter(moshi: Moshi) : JsonAdapter<Lists>() {
    private val options: JsonReader.Options = JsonReader.Options.of("service_points")
    /**
     * A parameterized type is needed because List::class alone loses the ServicePoints element
     * type, so Moshi could not pick the element adapter.
     */
    private val servicePointsAdapter: JsonAdapter<List<ServicePoints>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ServicePoints::class.java),
            emptySet(), "service_points")

    override fun fromJson(reader: JsonReader): Lists {
        reader.beginObject()
        var servicePoints: List<ServicePoints>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    servicePoints = servicePointsAdapter.fromJson(reader)
                    // An empty array [] is accepted and yields an empty list; only a JSON null
                    // lands here.
                    if (servicePoints == null) {
                        throw Util.unexpectedNull("service_points", "service_points", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key repeats, the last array read wins, since each match overwrites servicePoints.
        return Lists(
            service_points = servicePoints ?: throw Util.missingProperty("service_points", "service_points", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Lists?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("service_points")
        servicePointsAdapter.toJson(writer, value.service_points)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Lists").append(')')
    }
}
