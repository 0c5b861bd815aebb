package city.mapping

import kz.lanvotia.mobile.feature.city.data.entity.CityResponse
import kz.lanvotia.mobile.feature.city.data.room.entity.CityRoom

import city.data.entity.GeoPosition

import network.Language

/**
 * Converts a list of city responses into CityRoom rows for one language, keeping order and copying
 * each field across. The name is chosen per language and geo position is copied into a new
 * GeoPosition only when present. The result is always a new ArrayList, empty for an empty input.
 */
fun List<CityResponse>.toCityRooms(
    language: Language,
): ArrayList<CityRoom> =
    map {
        // For backend code "ru" the ru name is used, falling back to ruLowercase; any code other
        // than kz, ru or en gives a null name.
        val cityName: String? = it.cityName?.let { cityName ->
            when (language.backendCode) {
                "kz" -> cityName.kz ?: cityName.kzLowercase
                "ru" -> cityName.ru ?: cityName.ruLowercase
                "en" -> cityName.en ?: cityName.enLowercase
                else -> null
            }
        }

        // A null geoPosition stays null.
        CityRoom(
            cityId = it.cityId,
            countryId = it.countryId,
            cityName = cityName,
            lastUpdate = it.lastUpdate,
            cityCode = it.cityCode,
            cityMagentoId = it.cityMagentoId,
            isActive = it.isActive,
            geoPosition = it.geoPosition?.let { geoPosition ->
                GeoPosition(
                    latitude = geoPosition.latitude,
                    longitude = geoPosition.longitude,
                )
            },
            slug = it.slug,
            title = it.title,
            geoIpTitle = it.geoIpTitle,
        )
    }.toCollection(arrayListOf())
