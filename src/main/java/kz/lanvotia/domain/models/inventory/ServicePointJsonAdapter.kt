/*
 * Converts between JSON objects and ServicePoint. fromJson reads keys in any order into one local
 * variable per property and decodes each through a delegate adapter from the given Moshi. It calls
 * the constructor only once the object is closed. pickup_time and service_point_id are required:
 * an explicit null fails as soon as it is read, and a missing key fails after the whole object is
 * read. The other five keys are optional and stay null when absent or null, and toJson writes all
 * seven keys in a fixed order.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.util.Date
import com.squareup.moshi.JsonWriter
import kz.lanvotia.domain.models.location.GeoPosition
import com.squareup.moshi.internal.Util

class ServicePointJsonAdapter(moshi: Moshi) : JsonAdapter<ServicePoint>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pickup_time",
        "service_point_id",
        "work_hours",
        "geo_position",
        "has_showcase",
        "is_last_point",
        "weekly_work_hours"
    )

    /**
     * Moshi has no built-in adapter for java.util.Date, so the Moshi given here must supply one or
     * this lookup fails when the adapter is created. The accepted date text is whatever that
     * adapter defines.
     */
    private val pickupDateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java,
        emptySet(), "pickupDate"
    )

    private val servicePointIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "servicePointId"
    )

    private val internalWorkHoursAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "internalWorkHours"
    )

    private val geoPositionAdapter: JsonAdapter<GeoPosition?> = moshi.adapter(
        GeoPosition::class.java,
        emptySet(), "geoPosition"
    )

    /**
     * Boxed Boolean, so a JSON null decodes to null instead of failing. One instance serves both
     * has_showcase and is_last_point.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "hasShowcase"
    )

    private val weeklyWorkHoursAdapter: JsonAdapter<WeeklyWorkHours?> = moshi.adapter(
        WeeklyWorkHours::class.java,
        emptySet(), "weeklyWorkHours"
    )

    override fun fromJson(reader: JsonReader): ServicePoint {
        var pickupDate: Date? = null
        var servicePointId: String? = null
        var internalWorkHours: String? = null
        var geoPosition: GeoPosition? = null
        var hasShowcase: Boolean? = null
        var isLastPoint: Boolean? = null
        var weeklyWorkHours: WeeklyWorkHours? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order of names in options, and -1 means an unknown key, skipped
            // along with its value. A key seen twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> pickupDate = pickupDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "pickupDate",
                    "pickup_time", reader
                )

                1 -> servicePointId = servicePointIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "servicePointId",
                    "service_point_id", reader
                )

                2 -> internalWorkHours = internalWorkHoursAdapter.fromJson(reader)
                3 -> geoPosition = geoPositionAdapter.fromJson(reader)
                4 -> hasShowcase = booleanAdapter.fromJson(reader)
                5 -> isLastPoint = booleanAdapter.fromJson(reader)
                6 -> weeklyWorkHours = weeklyWorkHoursAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Absence can only be detected here, since keys may arrive in any order. For example, an
        // object with service_point_id but no pickup_time throws a missing-property error for
        // pickupDate.
        return ServicePoint(
            pickupDate = pickupDate ?: throw Util.missingProperty("pickupDate", "pickup_time", reader),
            servicePointId = servicePointId ?: throw Util.missingProperty("servicePointId", "service_point_id", reader),
            internalWorkHours = internalWorkHours,
            geoPosition = geoPosition,
            hasShowcase = hasShowcase,
            isLastPoint = isLastPoint,
            weeklyWorkHours = weeklyWorkHours,
        )
    }

    override fun toJson(writer: JsonWriter, value: ServicePoint?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pickup_time")
        pickupDateAdapter.toJson(writer, value.pickupDate)

        writer.name("service_point_id")
        servicePointIdAdapter.toJson(writer, value.servicePointId)

        writer.name("work_hours")
        internalWorkHoursAdapter.toJson(writer, value.internalWorkHours)

        writer.name("geo_position")
        geoPositionAdapter.toJson(writer, value.geoPosition)

        writer.name("has_showcase")
        booleanAdapter.toJson(writer, value.hasShowcase)

        writer.name("is_last_point")
        booleanAdapter.toJson(writer, value.isLastPoint)

        writer.name("weekly_work_hours")
        weeklyWorkHoursAdapter.toJson(writer, value.weeklyWorkHours)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ServicePoint").append(')')
    }
}
