/*
 * Declares the main Room database with its service point DAO, and hands out one lazily built
 * instance per process.
 */
package kz.lanvotia.mobile.model.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.database.dao.ServicePointsCache

abstract class LanvotiaDatabase : RoomDatabase() {
    abstract fun servicePointDao(): ServicePointsCache

    companion object {
        /**
         * Lets a thread that skips the lock still see an instance another thread published.
         */
        @Volatile
        private var instance: LanvotiaDatabase? = null

        /**
         * One database for the whole process, built on the application context at first use.
         */
        fun getDatabase(context: Context): LanvotiaDatabase =
            instance ?: synchronized(this) {
                // Checked again under the lock so two threads that both saw null build only one
                // database.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    LanvotiaDatabase::class.java,
                    "lanvotia_database"
                ).build().also { instance = it }
            }
    }
}
