/*
 * Describes one service point decoded from JSON, with a required id and optional details.
 * getTodayWorkHours returns today's entry from weeklyWorkHours, or work_hours when either that
 * entry or the whole weekly object is null.
 */
package kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints

import java.util.Calendar

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kz.lanvotia.domain.models.inventory.WeeklyWorkHours
import kz.lanvotia.domain.models.location.GeoPosition
import kz.lanvotia.mobile.model.configDiscovery.configs.WorkDay
import kz.lanvotia.mobile.model.configDiscovery.configs.stickers.Promo

@JsonClass(generateAdapter = true)
class ServicePoints (

    val service_point_id: String,

    val service_point_1c_guid: String? = null,

    val service_point_type: String? = null,

    val address: String? = null,

    val city_id: String? = null,

    val description: String? = null,

    val email: String? = null,

    val geo_position: GeoPosition? = null,

    val is_active: Boolean? = null,

    val is_pickup_point: Boolean? = null,

    val is_drive_thru_available: Boolean? = null,

    val last_update: String? = null,

    val manager_name: String? = null,

    val name: String? = null,

    val phone_number: String? = null,

    val work_day: WorkDay? = null,

    val work_hours: String? = null,

    val promo: Promo? = null,

    @Json(name = "weekly_work_hours")
    val weeklyWorkHours: WeeklyWorkHours?
) {
    // Функция для получения времени работы для текущего дня недели
    fun getTodayWorkHours(): String? {
        // The calendar uses the JVM's default time zone and locale, so the chosen day follows the
        // local clock at call time.
        val calendar = Calendar.getInstance()
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

        // Example: on a Sunday with no weekly hours, weeklyWorkHours?.sunday is null, so the
        // method returns work_hours.
        return when (dayOfWeek) {
            Calendar.MONDAY -> weeklyWorkHours?.monday  // Пн
            Calendar.TUESDAY -> weeklyWorkHours?.tuesday  // Вт
            Calendar.WEDNESDAY -> weeklyWorkHours?.wednesday  // Ср
            Calendar.THURSDAY -> weeklyWorkHours?.thursday  // Чт
            Calendar.FRIDAY -> weeklyWorkHours?.friday  // Пт
            Calendar.SATURDAY -> weeklyWorkHours?.saturday  // Сб
            Calendar.SUNDAY -> weeklyWorkHours?.sunday  // Вс
            else -> null
        } ?: work_hours
    }
}
