package app.database.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kz.lanvotia.mobile.model.data.SearchQuery

/**
 * Room DAO for search_query_table. Each insert is followed by a trim that keeps only the newest
 * rows (DeleteServicePointsCallable).
 */
class SearchHistoryDaoImpl(
    @JvmField val database: RoomDatabase,
) : SearchHistoryDao {

    private val insertAdapter = object : EntityInsertionAdapter<SearchQuery>(database) {
        // The id is left out, so SQLite assigns the next AUTOINCREMENT value.
        override fun createQuery(): String = "INSERT INTO `search_query_table` (`query`) VALUES (?)"

        override fun bind(statement: SupportSQLiteStatement, entity: SearchQuery) {
            statement.bindString(1, entity.query)
        }
    }

    private val deleteByQueryStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM search_query_table WHERE `query` = ?"
    }

    private val deleteAllStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM search_query_table"
    }

    /**
     * Deletes every row but the newest ones; the single placeholder is the number of rows kept.
     */
    @JvmField
    val trimStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String =
            "DELETE FROM search_query_table WHERE id NOT IN (SELECT id FROM search_query_table ORDER BY id DESC LIMIT ?)"
    }

    override suspend fun insert(searchQuery: SearchQuery) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertAdapter.insert(searchQuery)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
        CoroutinesRoom.execute(database, true, DeleteServicePointsCallable(this))
    }

    override suspend fun deleteByQuery(query: String) {
        execute(deleteByQueryStatement) { it.bindString(1, query) }
    }

    override suspend fun deleteAll() {
        execute(deleteAllStatement) {}
    }

    private suspend fun execute(shared: SharedSQLiteStatement, bind: (SupportSQLiteStatement) -> Unit) {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = shared.acquire()
            bind(statement)
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                shared.release(statement)
            }
        })
    }
}
