/*
 * Suspend operations on stored cities: read all rows, insert a list, delete every row.
 */
package city.data.dao

import kz.lanvotia.mobile.feature.city.data.room.entity.CityRoom

interface CityDao {

    abstract suspend fun getAllCities(): List<CityRoom>

    abstract suspend fun insertCities(cities: ArrayList<CityRoom>)

    abstract suspend fun deleteAllCities()
}
