/*
 * Declares a Room database exposing one DAO for search history.
 */
package kz.lanvotia.mobile.model.database

import androidx.room.RoomDatabase
import app.database.dao.SearchHistoryDao

abstract class SearchQueryDatabase : RoomDatabase() {
    abstract fun searchQueryDao(): SearchHistoryDao
}
