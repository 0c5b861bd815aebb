package kz.lanvotia.map.yandex

import jq.f_2
import jq.j_2

/**
 * All four fields are optional; note the JSON key "Point" is capitalised while the property is
 * point.
 */
@j_2(generateAdapter = true)
class GeoObject(
  @f_2(name = "description")
  val description: String?,
  @f_2(name = "metaDataProperty")
  val metaDataProperty: MetaDataProperty?,
  @f_2(name = "name")
  val name: String?,
  @f_2(name = "Point")
  val point: YandexPoint?
)
