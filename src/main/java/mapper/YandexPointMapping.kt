package mapper

import geo.GeoPoint
import kz.lanvotia.map.yandex.YandexPoint

/** The geocoder's point ("longitude latitude"); null when it is missing or not two numbers. */
fun AddressMapperUtils.toGeoPoint(point: YandexPoint?): GeoPoint? =
    point?.pos?.split(" ")?.mapNotNull { it.toDoubleOrNull() }?.takeIf { it.size == 2 }?.let { GeoPoint(it[1], it[0]) }
