package maps

import cities.availableCities

/** The names of the cities whose addresses can be chosen on the map: the checkout map's cities. */
object CityRepository {
    val cities: List<String> get() = availableCities()
}
