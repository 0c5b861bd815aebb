/*
 * Supplies the concrete Room database behind LanvotiaDatabase, holding two tables, service_points
 * and TextMessage. Room calls createOpenHelper and createInvalidationTracker while the database is
 * built; the open helper then calls the delegate's callbacks as the file is created, migrated,
 * opened and checked against the expected schema. The service point DAO is made once on first
 * request and works through this same database. clearAllTables empties both tables in one
 * transaction, then folds the log into the main file and compacts it.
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
import app.database.dao.ServicePointsCache
import app.database.dao.ServicePointsDaoImpl

class LanvotiaDatabase_Impl : LanvotiaDatabase() {
    /**
     * Built on the first servicePointDao call and reused afterwards, so every caller shares one
     * DAO bound to this database.
     */
    private val _servicePointsDao: Lazy<ServicePointsCache> =
        lazy {
            ServicePointsDaoImpl(this)
        }
    public override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        // Only these two tables are watched for changes; there are no shadow tables or views, so
        // both maps stay empty.
        return InvalidationTracker(this, shadowTablesMap, _viewTables, "service_points", "TextMessage")
    }

    public override fun clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries;
        // AuthRepositoryImpl calls this from the IO dispatcher.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // Both deletes share one transaction: if either statement throws, success is never
            // marked and endTransaction rolls back, so neither table loses rows.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `service_points`")
            _db.execSQL("DELETE FROM `TextMessage`")
            super.setTransactionSuccessful()
        } finally {
            // Runs even when a delete throws, so the transaction is always closed.
            super.endTransaction()
            // A full checkpoint copies the write-ahead log into the main file; the cursor is
            // closed at once since only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside a transaction, so it runs only when no outer
            // transaction is still open; it rebuilds the file without the freed pages.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
            RoomOpenHelper.Delegate(51) {
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                // These column types and NOT NULL flags must agree with the TableInfo built in
                // onValidateSchema, or every open fails validation; service_point_id is the only
                // required column and the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `service_points` (`service_point_id` TEXT NOT NULL, `service_point_1c_guid` TEXT, `service_point_type` TEXT, `address` TEXT, `city_id` TEXT, `description` TEXT, `email` TEXT, `is_active` INTEGER, `is_pickup_point` INTEGER, `is_drive_thru_available` INTEGER, `last_update` TEXT, `manager_name` TEXT, `name` TEXT, `phone_number` TEXT, `work_hours` TEXT, `latitude` REAL, `longitude` REAL, `property1` INTEGER, `property2` INTEGER, `shortDescription` TEXT, `priority` INTEGER, `type` TEXT, `title` TEXT, `friday` TEXT, `monday` TEXT, `sunday` TEXT, `thursday` TEXT, `tuesday` TEXT, `wednesday` TEXT, `saturday` TEXT, PRIMARY KEY(`service_point_id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `TextMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT NOT NULL)")
                // The identity hash stored here lets later opens compare the file's schema with
                // the first hash string handed to RoomOpenHelper.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9da8d4f37527c035b882965bf65b632c')")
            }

            // Used on destructive migration: both tables are dropped and each registered callback
            // hears of it before the tables are created again.
            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `service_points`")
                db.execSQL("DROP TABLE IF EXISTS `TextMessage`")
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onDestructiveMigration(db)
                    }
                }
            }

            // Runs once a new file has its tables; it only forwards to registered callbacks.
            public override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onCreate(db)
                    }
                }
            }

            public override fun onOpen(db: SupportSQLiteDatabase) {
                // mDatabase and the invalidation tracker are set before callbacks run, so a
                // callback that queries through Room finds the database ready.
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

            // Removes FTS sync triggers before migration steps touch the tables.
            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            // Builds the expected TableInfo of each table and compares it with what read finds in
            // the file; the first mismatch returns false with a message naming the entity class
            // and both descriptions, and only two matches reach the final true.
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Sized for the 30 columns put below.
                val _columnsServicePoints: HashMap<String, Column> = HashMap(30)
                // Column arguments are name, SQL type, NOT NULL flag, primary key position (1 for
                // the key, 0 for the rest), default value and origin.
                _columnsServicePoints.put("service_point_id", Column("service_point_id", "TEXT",
                        true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("service_point_1c_guid", Column("service_point_1c_guid",
                        "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("service_point_type", Column("service_point_type",
                        "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("address", Column("address", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("city_id", Column("city_id", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("description", Column("description", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("email", Column("email", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("is_active", Column("is_active", "INTEGER", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("is_pickup_point", Column("is_pickup_point", "INTEGER",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("is_drive_thru_available",
                        Column("is_drive_thru_available", "INTEGER", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("last_update", Column("last_update", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("manager_name", Column("manager_name", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("name", Column("name", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("phone_number", Column("phone_number", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("work_hours", Column("work_hours", "TEXT", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("latitude", Column("latitude", "REAL", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("longitude", Column("longitude", "REAL", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("property1", Column("property1", "INTEGER", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("property2", Column("property2", "INTEGER", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("shortDescription", Column("shortDescription", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("priority", Column("priority", "INTEGER", false, 0,
                        null, TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("type", Column("type", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("title", Column("title", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("friday", Column("friday", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("monday", Column("monday", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("sunday", Column("sunday", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("thursday", Column("thursday", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("tuesday", Column("tuesday", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("wednesday", Column("wednesday", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsServicePoints.put("saturday", Column("saturday", "TEXT", false, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysServicePoints: HashSet<ForeignKey> = HashSet(0)
                val _indicesServicePoints: HashSet<Index> = HashSet(0)
                val _infoServicePoints: TableInfo = TableInfo("service_points",
                        _columnsServicePoints, _foreignKeysServicePoints, _indicesServicePoints)
                val _existingServicePoints: TableInfo = read(db, "service_points")
                // Equality covers columns, foreign keys and indices, so a missing, extra or
                // retyped column, such as latitude read back as TEXT, fails the check.
                if (!_infoServicePoints.equals(_existingServicePoints)) {
                    return RoomOpenHelper.ValidationResult(false, "service_points(kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints.ServicePoints).\n Expected:\n" + _infoServicePoints + "\n Found:\n" + _existingServicePoints)
                }
                val _columnsTextMessage: HashMap<String, Column> = HashMap(2)
                // id is required with primary key position 1; message is required but not part of
                // the key.
                _columnsTextMessage.put("id", Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTextMessage.put("message", Column("message", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTextMessage: HashSet<ForeignKey> = HashSet(0)
                val _indicesTextMessage: HashSet<Index> = HashSet(0)
                val _infoTextMessage: TableInfo = TableInfo("TextMessage", _columnsTextMessage,
                        _foreignKeysTextMessage, _indicesTextMessage)
                val _existingTextMessage: TableInfo = read(db, "TextMessage")
                if (!_infoTextMessage.equals(_existingTextMessage)) {
                    return RoomOpenHelper.ValidationResult(false, "TextMessage(kz.lanvotia.mobile.model.logging.TextMessage).\n Expected:\n" + _infoTextMessage + "\n Found:\n" + _existingTextMessage)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "9da8d4f37527c035b882965bf65b632c", "7e1181c331c6d36d997576d0b2651ff5")
        // The two false flags keep the file out of the no-backup directory and forbid data loss on
        // recovery; config.name picks the file, lanvotia_database when built through getDatabase.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context,
                config.name, _openCallback, false, false)
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * No auto migrations are declared, so an empty list comes back whatever specs are passed.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> = ArrayList()

    /**
     * No auto-migration spec classes are required, so the set is empty.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _typesMap: Set<Class<out AutoMigrationSpec>> = HashSet()
        return _typesMap
    }

    /**
     * The DAO is registered with an empty list, so Room has no type converters to supply for it.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typesMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _typesMap.put(ServicePointsCache::class.java, emptyList())
        return _typesMap
    }

    /**
     * Returns the shared DAO, creating it on the first call.
     */
    public override fun servicePointDao(): ServicePointsCache = _servicePointsDao.value
}
