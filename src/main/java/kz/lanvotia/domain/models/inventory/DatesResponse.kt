/*
 * Holds a required min_date and max_date as java.util.Date, plus an optional list of slots.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class DatesResponse(
  @Json(name = "min_date")
  val minDate: Date,
  @Json(name = "max_date")
  val maxDate: Date,
  @Json(name = "slots")
  val slots: List<SlotsResponse>?,
)
