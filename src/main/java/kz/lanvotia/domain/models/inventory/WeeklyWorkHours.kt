package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonClass

/**
 * Opening hours of a service point for each day of the week; a missing day is null.
 */
@JsonClass(generateAdapter = true)
class WeeklyWorkHours(
    val friday: String?,
    val monday: String?,
    val sunday: String?,
    val thursday: String?,
    val tuesday: String?,
    val wednesday: String?,
    val saturday: String?,
)
