/*
 * Declares the Room database that stores CityRoom rows in schema version 2 and exposes CityDao.
 */
package kz.lanvotia.mobile.feature.city.data.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import city.data.dao.CityDao
import kz.lanvotia.mobile.feature.city.data.room.entity.CityRoom

@Database(entities = [CityRoom::class], version = 2)
abstract class CityDatabase : RoomDatabase() {
    abstract fun cityDao(): CityDao
}
