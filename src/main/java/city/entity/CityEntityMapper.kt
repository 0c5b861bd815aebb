package city.entity

import city.model.City
import kz.lanvotia.mobile.feature.city.data.room.entity.CityRoom

/**
 * Turns the cached city rows into the app's cities, in table order.
 */
object CityEntityMapper {
    fun toCities(rooms: List<CityRoom>): List<City> = rooms.map { room ->
        City(
            id = room.cityId,
            name = room.cityName,
            code = room.cityCode,
            magentoId = room.cityMagentoId,
            slug = room.slug,
            latitude = room.geoPosition?.latitude,
            longitude = room.geoPosition?.longitude,
        )
    }
}
