/*
 * Supplies the concrete Room database behind SearchQueryDatabase, which holds one table,
 * search_query_table, of saved search queries. Room calls createOpenHelper and
 * createInvalidationTracker when the database is built; the open helper then calls the delegate to
 * create, drop, open and validate that table. The search history DAO is made on first use and
 * works through this database. clearAllTables empties the table in a transaction and then compacts
 * the file.
 */
package kz.lanvotia.mobile.model.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.dao.SearchHistoryDao
import app.database.dao.SearchHistoryDaoImpl

class SearchQueryDatabase_Impl : SearchQueryDatabase() {
    /**
     * Created on the first searchQueryDao call and reused, so all callers share one DAO bound to
     * this database.
     */
    private val _searchHistoryDao: Lazy<SearchHistoryDao> =
        lazy {
            SearchHistoryDaoImpl(this)
        }
    public override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        // Only search_query_table is tracked, with no shadow tables or views to map.
        return InvalidationTracker(this, shadowTablesMap, _viewTables, "search_query_table")
    }

    public override fun clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // If the delete throws, success is never marked and endTransaction in the finally
            // block rolls it back.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `search_query_table`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The checkpoint writes the log into the main file first; VACUUM then runs only when
            // no outer transaction is left open, since SQLite rejects it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 1 of this schema; the identity hash given after the delegate matches the one
        // written into room_master_table.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
            RoomOpenHelper.Delegate(1) {
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                // query is required and id autoincrements with no unique rule on query, so saving
                // the same text twice gives two rows with different ids.
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_query_table` (`query` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c8dec979e526583a13329885a3c2e98')")
            }

            // Drops the table on destructive migration, then tells each registered callback.
            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `search_query_table`")
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onDestructiveMigration(db)
                    }
                }
            }

            // Only forwards to registered callbacks after the table is first created.
            public override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onCreate(db)
                    }
                }
            }

            public override fun onOpen(db: SupportSQLiteDatabase) {
                // Set before callbacks run so any callback querying through Room finds the
                // database and tracker ready.
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Removes FTS sync triggers before migration steps run.
                dropFtsSyncTriggers(db)
            }

            // Compares the expected shape of search_query_table with what read finds in the file
            // and accepts it only on an exact match.
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsSearchQueryTable: HashMap<String, Column> = HashMap(2)
                // Columns are keyed by name, so put order does not matter: query is required and
                // not a key, id is required with primary key position 1.
                _columnsSearchQueryTable.put("query", Column("query", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsSearchQueryTable.put("id", Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSearchQueryTable: HashSet<ForeignKey> = HashSet(0)
                val _indicesSearchQueryTable: HashSet<Index> = HashSet(0)
                val _infoSearchQueryTable: TableInfo = TableInfo("search_query_table",
                        _columnsSearchQueryTable, _foreignKeysSearchQueryTable,
                        _indicesSearchQueryTable)
                val _existingSearchQueryTable: TableInfo = read(db, "search_query_table")
                // A mismatch reports the entity class with both the expected and the found
                // description.
                if (!_infoSearchQueryTable.equals(_existingSearchQueryTable)) {
                    return RoomOpenHelper.ValidationResult(false, "search_query_table(kz.lanvotia.mobile.model.data.SearchQuery).\n Expected:\n" + _infoSearchQueryTable + "\n Found:\n" + _existingSearchQueryTable)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "7c8dec979e526583a13329885a3c2e98", "9bb642888cfa1c28a36b8b0a7d72bba0")
        // The false flags keep the file out of the no-backup directory and forbid data loss on
        // recovery; config.name picks the file.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context,
                config.name, _openCallback, false, false)
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * No auto migrations are declared, so the list is empty whatever specs are passed.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> = ArrayList()

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _typesMap: Set<Class<out AutoMigrationSpec>> = HashSet()
        return _typesMap
    }

    /**
     * The DAO is registered with no type converters.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typesMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _typesMap.put(SearchHistoryDao::class.java, emptyList())
        return _typesMap
    }

    /**
     * Returns the shared DAO, creating it on the first call.
     */
    public override fun searchQueryDao(): SearchHistoryDao = _searchHistoryDao.value
}
