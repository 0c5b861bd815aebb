package kz.lanvotia.mobile.model.database

import androidx.room.RoomDatabase
import app.database.dao.ServicePointsCache

/**
 * Room database holding the service point cache and the TextMessage table.
 */
abstract class LanvotiaDatabase : RoomDatabase() {
    abstract fun servicePointDao(): ServicePointsCache

    companion object {
        /**
         * Volatile makes a write to instance visible at once to other threads.
         */
        @Volatile
        private var instance: LanvotiaDatabase? = null
    }
}
