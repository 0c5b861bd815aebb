package maps

/** The names of the cities whose addresses can be chosen on the map; none until they are set. */
object CityRepository {
    var cities: List<String> = emptyList()
}
