/*
 * Moshi model for one geocoder result: description and name strings plus metadata and a point,
 * each left null when absent.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GeoObject(
  @Json(name = "description")
  val description: String?,
  @Json(name = "metaDataProperty")
  val metaDataProperty: MetaDataProperty?,
  @Json(name = "name")
  val name: String?,
  @Json(name = "Point")
  val point: YandexPoint?
)
