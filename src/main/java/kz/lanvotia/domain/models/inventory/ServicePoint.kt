/*
 * Models one pickup location decoded from JSON and picks the opening hours that apply on the day
 * of its pickup time.
 */
package kz.lanvotia.domain.models.inventory

import java.util.Calendar
import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.location.GeoPosition

@JsonClass(generateAdapter = true)
class ServicePoint(
    @Json(name = "pickup_time") val pickupDate: Date,
    @Json(name = "service_point_id") val servicePointId: String,
    @Json(name = "work_hours") val internalWorkHours: String?,
    @Json(name = "geo_position") val geoPosition: GeoPosition?,
    @Json(name = "has_showcase") val hasShowcase: Boolean?,
    @Json(name = "is_last_point") val isLastPoint: Boolean?,
    @Json(name = "weekly_work_hours") val weeklyWorkHours: WeeklyWorkHours?
) {
    // Falls back to the plain work hours when the weekly schedule has no entry for the pickup day
    fun getWorkHoursToday(): String? {
        // The weekday comes from the default time zone, so an instant near midnight can fall on
        // different days in different zones.
        val calendar = Calendar.getInstance().apply {
            time = pickupDate
        }

        // Each DAY_OF_WEEK constant maps to the matching weekly field. For example, a Saturday
        // pickup whose saturday entry is null returns internalWorkHours.
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> weeklyWorkHours?.monday
            Calendar.TUESDAY -> weeklyWorkHours?.tuesday
            Calendar.WEDNESDAY -> weeklyWorkHours?.wednesday
            Calendar.THURSDAY -> weeklyWorkHours?.thursday
            Calendar.FRIDAY -> weeklyWorkHours?.friday
            Calendar.SATURDAY -> weeklyWorkHours?.saturday
            Calendar.SUNDAY -> weeklyWorkHours?.sunday
            else -> null
        } ?: internalWorkHours
    }
}
